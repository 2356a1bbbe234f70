// Stands in for the app's backend (the real server can't be had): an answer with an error code instead of data.
package stub.server;

final class Fail extends Exception {
    final int code;
    final Object data;

    Fail(int code, String msg) {
        this(code, msg, null);
    }

    Fail(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
