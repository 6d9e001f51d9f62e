/*
 * Stand-in for the app's update server, which is not here: a small HTTP server on this machine
 * that answers every request with a JSON config file in the config format the app reads (Base64
 * of AES/CBC/PKCS5Padding cipher text, the key the SHA-256 of the key string's UTF-8 bytes, the IV
 * 16 zero bytes). The file is read on each request, so a change to it is served at once.
 *
 * Alone: java stubs/updateserver/UpdateServer.java PORT CONFIG.json KEY
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UpdateServer {

    private final HttpServer server;

    public UpdateServer(int port, Path configFile, String key) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            byte[] body;
            try {
                body = encrypt(key, Files.readString(configFile)).getBytes(StandardCharsets.UTF_8);
            } catch (IOException | GeneralSecurityException e) {
                status = 500;
                body = e.toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static String encrypt(String key, String text) throws GeneralSecurityException {
        byte[] keyHash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyHash, "AES"), new IvParameterSpec(new byte[16]));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static void main(String[] args) throws IOException {
        UpdateServer server = new UpdateServer(Integer.parseInt(args[0]), Path.of(args[1]), args[2]);
        System.out.println("Update server stand-in: serving " + args[1] + " on http://localhost:" + server.getPort() + "/");
    }
}
