// Stands in for the app's backend (the real server can't be had): an answer with an error code instead of data.
package stub.server;

final class Fail extends Exception {
    final int code;

    Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
