/*
 * Supplies TLS settings for HTTP clients. createSSLSocketFactory installs a new instance of this
 * trust manager in a TLS SSLContext. Server certificate checks then go to the platform's default
 * X509 trust manager, looked up again on each check. The nested verifier likewise defers hostname
 * checks to HttpsURLConnection's default verifier.
 */
package cn.dradanor.network.http;

import cn.dradanor.network.config.HttpConfig;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * className: HttpsTrustManager
 * classDescription:https 证书
 */
public class HttpsTrustManager implements X509TrustManager {

    /**
     * 证书名称
     */
    private final String certName = "general.cer";

    public static String PUBLIC_KEY
            = "da7f465677418ea514802c4c94b980edfed92cf5917be51f322ad824f0452a898831700e027c56f5790e0649c3d6c988dadac149ce2570c88f4eb1e3094fce73a7eeeccd653b0d4ab33c2bec879c579c66df80ceae26c5d631ee61c140f5ad9155e72424fedc9faeff88215c87978d492f22a986a987fc198462d319ad3d48c3722c95572a898720b0a978cc6e52c5b5229fd12360ccb7ef355c1ec79ce2aa50e7fc7bf20207d682b9334a9c93bd4b3f207617de6aa65748053ebc9da4f0fd5b58cba987b56529555a992d62f610c072be9291c06c3038c6148aa68fbb2b3cb6fd78bbbdd4ab492bfd8b555334eceaa709b7286081ac331669182d6532662bf";

    /**
     * Any failure while building the context is swallowed, and then null is returned, so callers
     * must handle a null factory.
     */
    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new HttpsTrustManager()},
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sSLSocketFactory;
    }

    /**
     * 系统默认的证书校验
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        // Initialising with a null KeyStore makes the factory use the platform's default trusted
        // certificates. The first X509TrustManager found is returned, and if none exists a
        // CertificateException is thrown.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] xcs, String string) {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
        // A CertificateException from the default check is rethrown unchanged. Any other
        // GeneralSecurityException, such as a failure to get the factory, is wrapped into a
        // CertificateException, because this method may only throw that type.
        try {
            defaultTrustManager().checkServerTrusted(xcs, string);
        } catch (CertificateException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }


    /**
     * Defers to HttpsURLConnection's default verifier, fetched on every call, so if that default
     * is changed, later checks use the new one.
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String arg0, SSLSession arg1) {
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify(arg0, arg1);
        }
    }

}
