// Stand-in for the app's backend server (stubs/server): a refused call, answered
// {"msg":"fail","result":text,"code":0}.
package marketshop;

public class Refusal extends RuntimeException {
    public Refusal(String text) {
        super(text);
    }
}
