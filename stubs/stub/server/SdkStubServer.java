package stub.server;

// SKELETON: replaced by the real stub server
public class SdkStubServer {
    public static synchronized void start(int port) {}

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18600);
    }
}
