/*
 * Blocking HTTP client that sends GET or JSON POST requests and returns the body of a 200 reply as
 * UTF-8 text. get and post both funnel into execute, which calls openConnection to build the
 * connection, writes any body, reads the reply through readStream, and turns each error or non-200
 * status into a null result. While socketFactory is still null, openConnection builds an SSL
 * context around CertificateTrustManager and sets it as the process-wide default socket factory
 * for HttpsURLConnection. The shared instance from getInstance keeps that factory for later calls.
 */
package app.http;

import android.accounts.AuthenticatorException;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public class HttpClient {

    /**
     * volatile lets the unsynchronised first check in getInstance see a fully constructed object
     * once another thread has published it.
     */
    public static volatile HttpClient instance;

    /**
     * Applied as both the connect and the read timeout of each connection, in milliseconds.
     */
    public int             timeoutMillis                   = 12000;    // 超时时间
    /**
     * Read by CertificateTrustManager.checkClientTrusted; it plays no part in the server
     * certificate check.
     */
    public boolean         validateCertificates            = false;      // Should certificates be validated?
    /**
     * Null until openConnection fills it. If it is set beforehand, openConnection skips building
     * the SSL context and also skips installing it as the HttpsURLConnection default.
     */
    public SSLSocketFactory socketFactory;


    /**
     * The lock is taken only while no instance exists, and the second check stops two threads that
     * both saw null from creating two clients.
     */
    public static HttpClient getInstance() {
        if(instance == null) {
            synchronized (HttpClient.class) {
                if(instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * 发起Get请求
     * @param remoteUrl 请求地址
     * @return 返回服务端响应的内容
     */
    public String get(String remoteUrl, Map<String, String> headers) {
        // A null body and type make execute send a plain request with the connection's default
        // method, GET.
        return execute(remoteUrl, headers, null, null);
    }

    /**
     * 发起Post请求
     * @param remoteUrl 请求地址
     * @param jsonObject 请求参数
     * @return 返回服务端响应的内容
     */
    public String post(String remoteUrl, Map<String, String> headers, JSONObject jsonObject) {
        // A null payload is sent as the empty object {}.
        if(jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            // UTF-8 is a charset every JVM must support, so the catch below and the null return
            // are not reached for this encoding.
            byte[] bytes = jsonObject.toString().getBytes("UTF-8");
            // json请求
            return execute(remoteUrl, headers, bytes, "application/json; charset=utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reads to end of stream and returns an array sized exactly to the bytes read. Each time the
     * buffer fills it grows by its length plus 1024, giving 1024, 3072, 7168 bytes and so on. The
     * total is capped at Integer.MAX_VALUE. A failed read ends it with that IOException.
     */
    public final byte[] readStream(InputStream inputStream) throws IOException {
        byte[] buf = new byte[0];
        int count = 0;

        // count only grows by successful reads, and the loop stops if count reaches
        // Integer.MAX_VALUE, returning the full buffer untrimmed.
        while (count >= 0 && count < Integer.MAX_VALUE) {
            int increment;
            // The initial empty array counts as full, so the first pass allocates 1024 bytes; a
            // partly filled buffer is asked only for its remaining space.
            if(count >= buf.length) {
                increment = buf.length + 1024;

                if(increment > Integer.MAX_VALUE - count)
                    increment = Integer.MAX_VALUE - count;

                // grow buffer every time it is full
                if(buf.length < count + increment)
                    buf = Arrays.copyOf(buf, count + increment);
            } else {
                increment = buf.length - count;
            }

            int read = 0;
            try {
                // -1 means EOF, we're finished with reading
                read = inputStream.read(buf, count, increment);
            } catch (IOException e) {
                throw e;
            }
            if (read < 0) {
                // trim the buffer to the bytes actually read
                if (buf.length != count) {
                    return Arrays.copyOf(buf, count);
                }
                break;
            }
            count += read;
        }

        return buf;
    }

    /**
     * Returns the decoded body only for status 200; any other status, a failed connection or a
     * read error yields null. A non-null sendBody turns the request into a POST with postType as
     * Content-Type, defaulting to form-encoded. Streams opened here are closed in finally.
     */
    public final String execute(String remoteUrl, Map<String, String> headers, byte[] sendBody, String postType) {
        HttpURLConnection connection = null;

        String replyText =  null;
        DataOutputStream outStream = null;
        InputStream inputStream = null;

        try {
            connection = openConnection(remoteUrl, headers);

            // Output must be enabled before getOutputStream, and the body has to be written before
            // getResponseCode so it goes out with the request.
            if(sendBody != null) {
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);

                //用POST方式提交
                connection.setRequestMethod("POST");
                connection.setRequestProperty ("Content-Type", postType == null ?
                        "application/x-www-form-urlencoded" : postType);

                outStream = new DataOutputStream(connection.getOutputStream());

                outStream.write(sendBody);
                outStream.flush();
            }

            int statusCode;
            // getResponseCode performs the exchange if it has not happened yet and blocks up to
            // the configured timeouts.
            statusCode = connection.getResponseCode();

            if(statusCode == 200) {
                inputStream = new BufferedInputStream(connection.getInputStream());
                try {
                    String encoding = connection.getContentEncoding();
                    // Only gzip is unwrapped; any other content encoding is read as raw bytes.
                    if ("gzip".equalsIgnoreCase(encoding)) {
                        // 如果是gzip编码，需要进行解压缩
                        inputStream = new GZIPInputStream(inputStream);
                    }
                    byte[] bytes = readStream(inputStream);
                    // The reply is decoded as UTF-8 whatever charset the server declares.
                    replyText = new String(bytes, "UTF-8");
                } catch (IOException e) {
                    throw e;
                } catch (Exception e) {
                    // Non-IO failures while reading are rewrapped as IOException with the URL,
                    // which the outer IOException catch then prints.
                    throw new IOException("Request url:" + remoteUrl + " Exception:\r\n" + e.getLocalizedMessage());
                }
            } else if(statusCode == 400) {
                // 400 and 401 are raised as separate exceptions that are caught just below. Any
                // other non-200 status falls through with replyText still null.
                throw new BadRequestException(statusCode +"");
            } else if(statusCode == 401) {
                throw new AuthenticatorException(statusCode + "");
            }
        } catch(BadRequestException e) {
            e.printStackTrace();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            // 未知异常，不考虑
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // 关闭流
            try{
                // The input stream is closed before the output stream, each in its own try, so a
                // failure closing one does not skip the other.
                if(inputStream != null){
                    inputStream.close();
                }
            } catch (Throwable t2) {
                t2.printStackTrace();
            }

            try{
                if(outStream != null){
                    outStream.close();
                }
            } catch (Throwable t1) {
                t1.printStackTrace();
            }
        }
        return replyText;
    }

    public final HttpURLConnection openConnection(String remoteUrl, Map<String, String> headers) {
        if(this.socketFactory == null) {
            SSLContext sslcontext = null;
            try {

                // A null key manager array means no client certificate is offered, and trust
                // decisions go to CertificateTrustManager.
                sslcontext = SSLContext.getInstance("SSL");

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            try {
                sslcontext.init(null,
                        new TrustManager[] { new CertificateTrustManager(this) },
                        new SecureRandom());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            this.socketFactory = sslcontext.getSocketFactory();
            // This replaces the default factory for every HttpsURLConnection later opened in the
            // process, not only those this client opens.
            HttpsURLConnection.setDefaultSSLSocketFactory(this.socketFactory);
        }

        HttpURLConnection connection = null;
        try {
            // URL.openConnection does not connect yet; the cast assumes an http or https URL.
            connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Timeouts and headers must be set before the connection is made, which happens later in
        // execute.
        connection.setReadTimeout(timeoutMillis);
        connection.setConnectTimeout(timeoutMillis);

        if(headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                // setRequestProperty replaces existing values, so a caller header named
                // Connection is overwritten just below.
                connection.setRequestProperty(key, headers.get(key));
            }
        }
        // 关闭长链接
        connection.setRequestProperty("Connection", "close");

        return connection;
    }


    /**
     * Delegates to the platform's default hostname verifier, but answers false for a null hostname
     * without calling it.
     */
    public static class LenientHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return hostname != null
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
