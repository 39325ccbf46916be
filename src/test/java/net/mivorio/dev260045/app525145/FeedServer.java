/*
 * A test HTTP server that serves each request path from a file under stubs/feeds, plus helpers
 * that pump the main looper until a feed screen's load finishes. Creating it binds the port, so a
 * second instance can bind only after stop.
 */
package net.mivorio.dev260045.app525145;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Serves stubs/feeds on the port that the feed URLs name, as the README's python3 -m http.server
 * does, and counts the requests.
 */
final class FeedServer {
    /**
     * Atomic because the handler runs on the server's threads while the test reads the count.
     */
    final AtomicInteger requests = new AtomicInteger();
    private final HttpServer server;

    FeedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 8626), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The path is resolved against stubs/feeds in the working directory, so /a.xml serves
            // stubs/feeds/a.xml.
            File file = new File("stubs/feeds", exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    void stop() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** Runs the main thread until the screen's spinner goes off after a load. */
    static void awaitLoaded(RSSActivityBase screen) throws InterruptedException {
        final SwipeRefreshLayout spinner = screen.findViewById(R.id.swipe_container);
        await(() -> !spinner.isRefreshing());
    }

    /** Runs the main thread, as work from other threads reaches it, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // A do-while, so the looper is idled at least once even when the condition already holds;
        // the 20 ms sleep gives the worker thread time to post its result.
        do {
            // After ten seconds this assertion fails the test instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!condition.getAsBoolean());
    }
}
