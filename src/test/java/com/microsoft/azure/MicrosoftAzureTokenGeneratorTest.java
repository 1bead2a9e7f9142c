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
    String first = getToken(token, "secret");
    long life = token.getExpiration_Time() - System.currentTimeMillis();
    String second = getToken(token, "secret");
    token.setBufferPeriod(3600000);
    String third = getToken(token, "secret"), failed = getToken(token, "");
    ad.destroy();
    assertTrue(Math.abs(life - 3599000) < 5000);
    assertEquals(first, second);
    assertNotEquals(first, third);
    assertNull(failed);
    assertEquals(third, token.getGcpToken());
  }

  private static String getToken(TokenDto token, String secret) {
    return MicrosoftAzureTokenGenerator.getToken(token, "id", secret, "tenant");
  }
}
