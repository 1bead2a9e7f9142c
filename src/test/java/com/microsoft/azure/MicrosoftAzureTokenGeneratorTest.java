/*
 * Starts a local node stub as the token authority, then calls the generator with one shared
 * TokenDto: a live token must be reused, a one-hour buffer forces a new one, and once the stub
 * stops the call returns null while the cached token stays.
 */
package com.microsoft.azure;

import static org.junit.Assert.*;

import com.cavisson.utils.gcp.TokenDto;
import java.util.Scanner;
import org.junit.Test;

public class MicrosoftAzureTokenGeneratorTest {

  @Test
  public void cachesRenewsAndFailsWithNull() throws Exception {
    Process ad = new ProcessBuilder("node", "stubs/azure-ad.js").start();
    System.setProperty("azure.authority", new Scanner(ad.getInputStream()).nextLine());
    System.setProperty("javax.net.ssl.trustStore", "stubs/localhost.p12");
    TokenDto token = new TokenDto();
    String first = getToken(token);
    long life = token.getExpiration_Time() - System.currentTimeMillis();
    String second = getToken(token);
    // The buffer exceeds the token's roughly 3599-second life, so the next call must fetch a new
    // token.
    token.setBufferPeriod(3600000);
    String third = getToken(token);
    ad.destroy();
    ad.waitFor();
    String failed = getToken(token);
    Thread.sleep(500);
    assertTrue(Math.abs(life - 3599000) < 5000);
    assertEquals(first, second);
    assertNotEquals(first, third);
    assertNull(failed);
    assertEquals(third, token.getGcpToken());
    assertFalse(Thread.getAllStackTraces().keySet().toString().contains("pool-"));
  }

  private static String getToken(TokenDto token) {
    return MicrosoftAzureTokenGenerator.getToken(token, "id", "secret", "tenant");
  }
}
