package com.quanenor.api;

import java.security.cert.X509Certificate;

import org.apache.http.conn.ssl.TrustStrategy;

class ApiClientRequestTaskClosure implements TrustStrategy {
  ApiClientRequestTaskClosure(RequestTask task) {
  }

  public boolean isTrusted(X509Certificate[] chain, String authType) {
    return false;
  }
}
