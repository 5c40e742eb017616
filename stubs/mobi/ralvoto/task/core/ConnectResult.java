// Stand-in for the maker's task library: the outcome of Connector.connect.
package mobi.ralvoto.task.core;

public class ConnectResult {
	public static final int CONNECT_ERROR = 1;
	public static final int READ_ERROR = 2;
	public static final int CONTENT_ERROR = 3;
	public static final int OK = 200;

	public final int code;
	/** The server's answer when code is OK, else null. */
	public final String content;

	ConnectResult(int code, String content) {
		this.code = code;
		this.content = content;
	}
}
