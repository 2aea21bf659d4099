/*
 * Checked exception carrying the status text when a server returns 400.
 */
package app.http;

/**
 * 错误请求，服务端返回400时抛出
 */
public class BadRequestException extends Exception{

	public BadRequestException(String message) {
		super(message);
	}
}
