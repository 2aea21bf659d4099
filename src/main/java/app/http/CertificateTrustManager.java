/*
 * X509 trust manager that HttpClient installs in its SSL context. Server chains go to the
 * platform's default X509 trust manager, which is found once at construction, and a server chain
 * is rejected outright when none was found. checkClientTrusted returns without throwing whatever
 * the client's validateCertificates flag holds. The accepted issuers come from the platform
 * manager, or are empty without one.
 */
package app.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书管理
 */
public class CertificateTrustManager implements X509TrustManager {

	public final HttpClient client;

	private final X509TrustManager platformTrustManager;

	public CertificateTrustManager(HttpClient client) {
		super();
		this.client = client;
		this.platformTrustManager = findPlatformTrustManager();
	}

	/**
	 * Initialising with a null KeyStore makes the factory use the platform's default trust
	 * anchors. The first X509 manager it yields is returned, and null comes back on a security
	 * error or when none is present.
	 */
	private static X509TrustManager findPlatformTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(
					TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager tm : factory.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
		if (this.client.validateCertificates) {
			return;
		}

	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// A null platform manager means the lookup failed at construction, so every server chain
		// is rejected here.
		if (this.platformTrustManager == null) {
			throw new CertificateException(
					"Server certificate not valid or trusted.");
		}
		this.platformTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return this.platformTrustManager != null
				? this.platformTrustManager.getAcceptedIssuers()
				: new X509Certificate[0];
	}

}
