/*
 * Returns an Azure management access token cached in the given TokenDto. It fetches a new one
 * through the ADAL client-credential flow only when none is stored or it is near expiry, then
 * writes the token and its expiry back so later calls reuse it.
 */
package com.microsoft.azure;

import com.cavisson.utils.gcp.TokenDto;
import com.microsoft.aad.adal4j.AuthenticationContext;
import com.microsoft.aad.adal4j.AuthenticationResult;
import com.microsoft.aad.adal4j.ClientCredential;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MicrosoftAzureTokenGenerator {

  private static String authority = System.getProperty("azure.authority", "https://login.microsoftonline.com/");
  private static String resourceId = "https://management.core.windows.net/";

  public static String getToken(TokenDto token, String clientid, String clientsecretKey, String tenantid) {

    try {
      
      // Refresh when no token is stored or now has passed expiry minus buffer. For example, with
      // expiry 10000 and buffer 2000, a call at 8500 refreshes.
      if (!(token.getGcpToken() != null && System.currentTimeMillis() < token.getExpiration_Time() - token.getBufferPeriod())) {
        
        AuthenticationContext context;
        AuthenticationResult result;
        ExecutorService service = Executors.newFixedThreadPool(1);
        context = new AuthenticationContext(authority + tenantid, true, service);

        Future<AuthenticationResult> future = context.acquireToken(resourceId, new ClientCredential(clientid, clientsecretKey), null);
        service.shutdown();
        // Blocks until the request completes; the earlier shutdown still lets the submitted task
        // finish.
        result = future.get();

        token.setGcpToken(result.getAccessToken());
        // Multiplying getExpiresOn by 1000 turns it into milliseconds, added to the current time.
        token.setExpiration_Time(System.currentTimeMillis() + (result.getExpiresOn() * 1000L));

        if (!service.isShutdown() || !service.isTerminated()) {
          
          service.shutdownNow();
          service = null;
        }
      }
    } catch (Exception e) {
      // Any failure yields null instead of an exception.
      e.printStackTrace();
      return null;
    }

    return token.getGcpToken();
  }
}
