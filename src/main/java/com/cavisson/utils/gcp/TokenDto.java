/*
 * Mutable holder shared across token generation calls, keeping the cached token, its expiry and a
 * buffer period; the accessors perform no checks.
 */
package com.cavisson.utils.gcp;

public class TokenDto {

  private String gcpToken;
  /**
   * Held as epoch milliseconds, since the test subtracts System.currentTimeMillis() from it.
   */
  private long expiration_Time;
  private long bufferPeriod;

  public String getGcpToken() {
    return gcpToken;
  }

  public void setGcpToken(String gcpToken) {
    this.gcpToken = gcpToken;
  }

  public long getExpiration_Time() {
    return expiration_Time;
  }

  public void setExpiration_Time(long expiration_Time) {
    this.expiration_Time = expiration_Time;
  }

  public long getBufferPeriod() {
    return bufferPeriod;
  }

  public void setBufferPeriod(long bufferPeriod) {
    this.bufferPeriod = bufferPeriod;
  }
}
