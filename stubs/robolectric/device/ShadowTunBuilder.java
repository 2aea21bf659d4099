/*
 * Stand-in for the tun device: Robolectric's VpnService.Builder.establish() has no device behind
 * it. This shadow hands out one end of a socket pair as the tun descriptor, keeps the other end as
 * the device's side, and remembers the apps the tunnel leaves out.
 */
package device;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

@Implements(VpnService.Builder.class)
public class ShadowTunBuilder {
    static {
        System.loadLibrary("tun");
    }

    /** The apps the last tunnel leaves out. */
    public static volatile List<String> disallowedApplications = new ArrayList<>();
    /** The device's end of the last tunnel, -1 before one is set up. */
    public static volatile int deviceFd = -1;
    private static long sentBytes;
    private static long receivedBytes;

    @RealObject
    VpnService.Builder builder;
    private final List<String> addresses = new ArrayList<>();
    private final List<String> disallowed = new ArrayList<>();

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) throws UnknownHostException {
        addresses.add(InetAddress.getByName(address).getHostAddress() + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) throws UnknownHostException {
        // The route is only parsed and then dropped, unlike Android, which keeps it in the
        // tunnel's configuration.
        InetAddress.getByName(address);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) throws UnknownHostException {
        // The DNS server is likewise parsed and dropped, unlike Android, which keeps it for the
        // tunnel.
        InetAddress.getByName(address);
        return builder;
    }

    /** Only an installed app can be left out. */
    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        disallowed.add(packageName);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        if (addresses.isEmpty()) {
            throw new IllegalStateException("a tunnel needs an address");
        }
        disallowedApplications = new ArrayList<>(disallowed);
        int[] fds = new int[2];
        if (!socketPair(fds)) {
            throw new IOException("no socket pair");
        }
        deviceFd = fds[1];
        final int tunFd = fds[0];
        // Robolectric's descriptors have no raw fd to detach: this one hands out the tunnel's end.
        return new ParcelFileDescriptor(ParcelFileDescriptor.open(new File("/dev/null"), ParcelFileDescriptor.MODE_READ_ONLY)) {
            @Override
            public int getFd() {
                return tunFd;
            }

            @Override
            public int detachFd() {
                return tunFd;
            }

            // Closing leaves the tunnel's end open, unlike Android's ParcelFileDescriptor, which
            // closes its descriptor.
            @Override
            public void close() {
            }
        };
    }

    /**
     * An app on the device sends bytes through the tunnel and reads the answer; the device's
     * traffic counters count both ways. Returns the bytes that came back.
     */
    public static int exchange(byte[] bytes, int timeoutMillis) {
        int sent = send(deviceFd, bytes);
        if (sent <= 0) {
            return 0;
        }
        sentBytes += sent;
        int received = 0;
        byte[] answer = new byte[bytes.length];
        long end = System.currentTimeMillis() + timeoutMillis;
        while (received < sent && System.currentTimeMillis() < end) {
            int n = receive(deviceFd, answer, 100);
            if (n < 0) {
                break;
            }
            received += n;
        }
        receivedBytes += received;
        ShadowTrafficStats.setTotalTxBytes((int) sentBytes);
        ShadowTrafficStats.setTotalRxBytes((int) receivedBytes);
        return received;
    }

    private static native boolean socketPair(int[] fds);

    private static native int send(int fd, byte[] bytes);

    private static native int receive(int fd, byte[] bytes, int timeoutMillis);
}
