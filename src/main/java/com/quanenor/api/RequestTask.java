/*
 * Runs one form-encoded HTTP POST for an ApiClient as an AsyncTask and hands the parsed JSON reply
 * to a RequestCallback. setCallback must be called before execute(), because onPreExecute already
 * reads the callback's request data, URL and progress flag. The client listener's beforeAjaxPost
 * and afterAjaxPost run before and after the request. Between them, doInBackground builds the
 * form, posts it and stores the parsed body in callback.responseData. onPostExecute then removes
 * the task from the client's requestTasks and calls the success or failure listener based on that
 * stored reply, not on the returned string.
 */
package com.quanenor.api;

import android.annotation.TargetApi;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLContextBuilder;
import org.apache.http.conn.ssl.TrustStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
class RequestTask extends AsyncTask<Void, Integer, String> {
    /**
     * Carries the token, URL, request data and progress flag in, and carries the parsed reply out
     * through responseData, which is how doInBackground passes its outcome to onPostExecute.
     */
    private ApiClient.RequestCallback callback;
    final ApiClient apiClient;

    RequestTask(ApiClient instance) {
        apiClient = instance;
    }

    /**
     * 设置请求参数
     */
    public RequestTask setCallback(ApiClient.RequestCallback callback){
        // Returns this so the call can be chained before execute().
        this.callback = callback;
        return this;
    }

    /**
     * 请求启动
     */
    @Override
    protected void onPreExecute() {
        // AsyncTask calls this on the UI thread before the background work starts, so a task
        // without a callback fails here with a NullPointerException.
        apiClient.apiClientListener.beforeAjaxPost(callback.requestData, callback.url, callback.showProgress);
        super.onPreExecute();
    }

    /**
     * 请求结束
     */
    @Override
    protected void onPostExecute(String result) {
        apiClient.requestTasks.remove(this);
        // doInBackground assigns responseData only on an HTTP 200, so after a failed request this
        // passes whatever value the callback already held.
        apiClient.apiClientListener.afterAjaxPost(callback.responseData, callback.url, callback.showProgress);

        boolean response_status = false;
        try {
            // Success means an integer status of 1, and getInt also accepts the string "1". A null
            // reply, a missing key or a non-numeric value throws, and the empty catch leaves the
            // flag false. For example, {"status":1} goes to onSuccessListener, while {"status":0}
            // or {} goes to onFailListener.
            response_status = callback.responseData.getInt("status") == 1;
        } catch (Exception e) {
        }

        // Exceptions thrown by either listener are caught and printed, so super.onPostExecute
        // still runs.
        try {
            if (response_status) {
                callback.onSuccessListener.callback(callback.responseData);
            } else {
                callback.onFailListener.callback(callback.responseData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpPost request = new HttpPost();
        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

        try {
            // Set BasicNameValuePair
            if(apiClient.extraRequestParams != null) {
                // Client-wide extra params are added first. The five reserved names are skipped so
                // each is sent once with the value set below; for example, an extra "token" never
                // replaces callback.token.
                for (Map.Entry<String, String> entry : apiClient.extraRequestParams.entrySet()) {
                    String key = entry.getKey();
                    if(!key.equals("token") && !key.equals("platform") && !key.equals("bundle") && !key.equals("data") && !key.equals("version")) {
                        nameValuePairs.add(new BasicNameValuePair(key, entry.getValue()));
                    }
                }
            }
            nameValuePairs.add(new BasicNameValuePair("token", callback.token));
            nameValuePairs.add(new BasicNameValuePair("platform", "android"));
            nameValuePairs.add(new BasicNameValuePair("bundle", apiClient.context.getPackageName()));
            PackageInfo pi = apiClient.context.getPackageManager().getPackageInfo(apiClient.context.getPackageName(), 0);
            // Joins versionName and versionCode with a dot; for example, "1.2" and 5 give "1.2.5".
            nameValuePairs.add(new BasicNameValuePair("version", pi.versionName+"."+pi.versionCode));
            // The whole request payload travels as one JSON text in the "data" field.
            nameValuePairs.add(new BasicNameValuePair("data", callback.requestData.toString()));
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs, apiClient.encoding));

            URL url = new URL(callback.url);
            // The multi-argument URI constructor quotes characters that are illegal in a URI (a
            // space in the path becomes %20) and drops any fragment. getPort gives -1 when the URL
            // has no port, which the constructor treats as undefined.
            request.setURI(new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), null));
            HttpParams httpParams = new BasicHttpParams();
            // A new client is made for each request, with 20000 ms limits for connecting and for
            // waiting on data. A timeout surfaces as an exception in the catch below.
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20000);
            httpClient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 20000);

            HttpResponse response = httpClient.execute(request);
            HttpClientBuilder builder = HttpClientBuilder.create();
            SSLContextBuilder sslContextBuilder = new SSLContextBuilder();
            sslContextBuilder.loadTrustMaterial(null, new TrustStrategy() {
                @Override
                public boolean isTrusted(X509Certificate[] chain, String authType) {
                    // Leave the decision to the default trust managers
                    return false;
                }
            });

            SSLContext sslContext = sslContextBuilder.build();

            builder.setSslcontext(sslContext);

            // Only a 200 reply is read. Any other status becomes an exception, so it takes the
            // same path as a network error.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                InputStream responseIs = response.getEntity().getContent();
                // The body is unzipped when Content-Encoding contains "gzip", which covers both
                // "gzip" and "x-gzip".
                if (response.getEntity().getContentEncoding() != null && response.getEntity().getContentEncoding().getValue().contains("gzip")) {
                    responseIs = new GZIPInputStream(responseIs);
                }
                // Both streams are stored on apiClient, where the finally block closes them on
                // every exit path.
                apiClient.bis = new BufferedInputStream(responseIs);
                apiClient.baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;
                // Copies the body in chunks of up to 1024 bytes until read returns -1; for
                // example, a 2500-byte body can arrive as 1024, 1024 and 452 bytes.
                while ((count = apiClient.bis.read(buffer, 0, 1024)) != -1) {
                    apiClient.baos.write(buffer, 0, count);
                    apiClient.baos.flush();
                }

                // ByteArrayOutputStream.toString decodes the bytes with the platform default
                // charset before toJSONObject parses the text.
                callback.responseData = apiClient.toJSONObject(apiClient.baos.toString());
            }
            else {
                throw new Exception("Error Response:" + response.getStatusLine().toString());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and leaves responseData unchanged. The finally block still
            // runs before this return.
            return "";
        }
        finally {
            if (apiClient.baos != null) {
                try {
                    apiClient.baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (apiClient.bis != null) {
                try {
                    apiClient.bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Every path returns an empty string; onPostExecute ignores it and reads
        // callback.responseData instead.
        return "";
    }

}
