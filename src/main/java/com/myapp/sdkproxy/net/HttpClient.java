/*
 * Sends blocking HTTP GET and POST requests and returns the response body as bytes, or null after
 * an error it catches, logging each exchange through Logger. Every request first calls
 * updateProxy, which routes through the system default proxy only on a mobile network. https URLs
 * get a TLS socket factory from createSocketFactory. postGzip compresses the UTF-8 body with
 * gzipCompress and inflates a gzip-marked reply, while postJson sends the body as plain UTF-8. All
 * three methods read the reply with StreamUtils.readAllBytes and disconnect their connection when
 * done.
 */
package com.myapp.sdkproxy.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.security.SecureRandom;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient {
    Context context;
    /**
     * Both timeouts are in milliseconds and are set on every connection; a connect or read that
     * takes longer throws, and the request method returns null.
     */
    private int connectTimeout = 3000;// 连接超时为3秒
    private int readTimeout = 3000;// 读取超时
    /**
     * Rewritten by updateProxy at the start of every request; null means the connection opens
     * without a proxy.
     */
    Proxy proxy = null;
    public HttpClient(Context context) {
        this.context = context;
        initialize();
    }
    
    /**
     * Runs before each request so the proxy choice follows whatever network is active at that
     * moment.
     */
    private void updateProxy()
    {
    	ConnectivityManager connectManager =  (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
    	NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
		// The system default proxy is only applied on mobile networks; it is cleared first, so a
		// proxy found earlier is not reused after switching to wifi.
		proxy = null;
		if(networkInfo != null && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
		{
			String host = android.net.Proxy.getDefaultHost();
			int port = android.net.Proxy.getDefaultPort();
			
			// With no default proxy configured the host is null and the field stays null, so the
			// request goes direct.
			if(host != null)
			{
				SocketAddress sa = new InetSocketAddress(host, port);
				proxy = new Proxy(Proxy.Type.HTTP, sa);
			}
		}
    }

    private void initialize() {
    }

    /**
     * Closing the gzip stream before toByteArray writes the gzip trailer into the buffer, and
     * clearing out afterwards keeps the finally block from closing it twice; any error returns
     * null.
     */
    private static byte[] gzipCompress(byte[] data) {
    	GZIPOutputStream out = null;
    	try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            out = new GZIPOutputStream(buffer);
            out.write(data);
            out.flush();
            out.close();
            out = null;
            return buffer.toByteArray();
        } catch (Exception e) {
        	e.printStackTrace();
            return null;
        }
        finally {
        	try{
        		if(out != null)
        		{
        			out.close();
        		}
        	}
        	catch(Exception e)
        	{        		
        	}        	
        }
    }

    private static SSLSocketFactory createSocketFactory() {
        SSLSocketFactory factory = null;
        try {
            // 使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform's default certificate
            // checks; if setup throws, the method returns null.
            sc.init(null, null, new SecureRandom());
            factory = sc.getSocketFactory();
            return factory;
        } catch (Exception e) {
        }
        return factory;
    }
    // 获取数据。
    public byte[] get(String url) {
        // ret stays null unless the whole body is read, so a bad URL, a failed connect or a read
        // error all return null.
        byte[] ret = null;
        HttpURLConnection connection = null;
        updateProxy();
        try {
            URL requestUrl = new URL(url);
            if(proxy != null)
            {
            	connection = (HttpURLConnection) requestUrl.openConnection(proxy);
            }            	
            else
            {
            	connection = (HttpURLConnection) requestUrl.openConnection();
            }            		

            // The cast to HttpsURLConnection below relies on the https scheme; the other three
            // settings are also made only for https URLs.
            if (url.startsWith("https://")) {
                connection.setDoOutput(false);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                ((HttpsURLConnection) connection).setSSLSocketFactory(HttpClient.createSocketFactory());
            }

            connection.setRequestMethod("GET");// 传送的方法
            connection.setConnectTimeout(connectTimeout);// 连接超时
            connection.setReadTimeout(readTimeout);// 读取超时
            connection.connect();
            // For an error status such as 404, getInputStream throws IOException, which is caught
            // below, so such a reply also returns null.
            InputStream responseStream = connection.getInputStream();
            
            try {
                ret = StreamUtils.readAllBytes(responseStream);
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            responseStream.close();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        finally {
        	if(connection != null)
        	{
        		connection.disconnect();
        	}
        }
        
        // The body is decoded with the platform default charset just for this log line, which is
        // written only when Logger.enabled is true.
        Logger.logWithTag("http", "Get [url:" + url + "][ret:" + (ret != null ? new String(ret) : "null") + "]");
        return ret;
    }

    /**
     * 发送post请求。 发送的数据经gzip压缩。
     */
    public byte[] postGzip(String param, String url) {
        byte[] ret = null;
        HttpURLConnection conn = null;
        updateProxy();
        try {
            URL requestUrl = new URL(url);
            if(proxy != null)
            	conn = (HttpURLConnection) requestUrl.openConnection(proxy);
            else
            	conn = (HttpURLConnection) requestUrl.openConnection();

            if (url.startsWith("https://")) {
                conn.setUseCaches(false);
                ((HttpsURLConnection) conn).setSSLSocketFactory(HttpClient.createSocketFactory());
            }

            conn.setConnectTimeout(connectTimeout);// 连接超时为3秒
            conn.setRequestMethod("POST");// 传送的方法            

            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Content-Encoding", "gzip");

            conn.setReadTimeout(readTimeout);

            conn.setDoOutput(true);// 输出
            conn.setDoInput(true);// 输入

            OutputStream os;
            // Content-Length has to be the compressed size, because the compressed bytes are what
            // gets written.
            byte[] bs = gzipCompress(param.getBytes("UTF-8"));// 压缩
            conn.setRequestProperty("Content-Length", String.valueOf(bs.length));

            // Headers must all be set before connect; after connect the body goes out through the
            // output stream.
            conn.connect();
            os = conn.getOutputStream();
            os.write(bs);
            os.flush();

            // Reading a header makes the connection finish sending the body and fetch the response
            // headers, so the reply's status and encoding are known from here on.
            Logger.logWithTag("NetworkManager", "Content-Encoding:" + conn.getContentEncoding());
            
            // Only a reply marked gzip is inflated; any other or missing encoding is read as raw
            // bytes.
            boolean isGzip = "gzip".equals(conn.getContentEncoding());
            
            InputStream responseStream;
            if(isGzip)
            {
                responseStream = new GZIPInputStream(conn.getInputStream());
            }
            else
            {
                responseStream = conn.getInputStream();
            }

            try {
                ret = StreamUtils.readAllBytes(responseStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            responseStream.close();
        } catch (IOException e) {//Post请求出现错误
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        
        Logger.logWithTag("http", "PostGZip [url:" + url + "][data:" + param + "][ret:" + (ret != null ? new String(ret) : "null") + "]");
        return ret;
    }
    
    /**
     * 发送post请求。 发送的是Json数据。
     */
    public byte[] postJson(String param, String url) {
        // Same steps as postGzip, but the UTF-8 body is sent uncompressed as JSON and the reply is
        // never inflated here.
        byte[] ret = null;

		HttpURLConnection conn = null;

		updateProxy();
		try {
			URL requestUrl = new URL(url);
			if(proxy != null)
				conn = (HttpURLConnection) requestUrl.openConnection(proxy);
			else
				conn = (HttpURLConnection) requestUrl.openConnection();

			if (url.startsWith("https://")) {
				conn.setUseCaches(false);
				((HttpsURLConnection) conn).setSSLSocketFactory(HttpClient.createSocketFactory());
			}

			conn.setConnectTimeout(connectTimeout);// 连接超时为3秒
			conn.setRequestMethod("POST");// 传送的方法            

			conn.setRequestProperty("Content-Type", "application/json");

			conn.setReadTimeout(readTimeout);

			conn.setDoOutput(true);// 输出
			conn.setDoInput(true);// 输入

			OutputStream os;
			byte[] bs = param.getBytes("UTF-8");
			conn.setRequestProperty("Content-Length", String.valueOf(bs.length));

			conn.connect();
			os = conn.getOutputStream();
			os.write(bs);
			os.flush();

			Logger.logWithTag("NetworkManager", "Content-Encoding:" + conn.getContentEncoding());
			InputStream responseStream = conn.getInputStream();

			try {
				ret = StreamUtils.readAllBytes(responseStream);
			} catch (Exception e) {
				e.printStackTrace();
			}
			responseStream.close();
		} catch (IOException e) {//Post请求出现错误
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		Logger.logWithTag("http", "PostGZip [url:" + url + "][data:" + param + "][ret:" + (ret != null ? new String(ret) : "null") + "]");
		return ret;
    }
}
