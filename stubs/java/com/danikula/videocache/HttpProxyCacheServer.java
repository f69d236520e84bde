// Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served): a small local caching proxy. A
// loopback server socket serves each proxied URL from a file under the app's cache folder, fetching it
// from the origin once; byte ranges are honoured so a media player can seek.
package com.danikula.videocache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final File cacheDir;
    private final ServerSocket serverSocket;

    private HttpProxyCacheServer(File cacheDir) {
        this.cacheDir = cacheDir;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open the proxy's socket", e);
        }
        Thread acceptor = new Thread(this::acceptLoop, TAG);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * This stub always returns a loopback proxy URL, whereas AndroidVideoCache's getProxyUrl
     * returns a file URI for a URL that is already fully cached.
     */
    public String getProxyUrl(String url) {
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), TAG);
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                Log.w(TAG, "accept failed", e);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String[] requestLine = readLine(in).split(" ");
            String range = null;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase().startsWith("range:")) range = header.substring(6).trim();
            }
            String url = URLDecoder.decode(requestLine[1].substring(1), "UTF-8");
            File file;
            try {
                // The player gets no bytes until the origin's whole body has been downloaded,
                // whereas AndroidVideoCache starts serving while the download is still running.
                file = cached(url);
            } catch (OriginException e) {
                Log.w(TAG, url + ": HTTP " + e.status);
                out.write(("HTTP/1.1 " + e.status + " Origin Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            sendFile(out, file, url, range, !"HEAD".equals(requestLine[0]));
        } catch (Exception e) {
            Log.w(TAG, "proxy request failed", e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("request cut short");
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    private void sendFile(OutputStream out, File file, String url, String range, boolean withBody) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        Matcher m = range == null ? null : RANGE.matcher(range);
        boolean partial = m != null && m.matches() && !m.group(1).isEmpty();
        if (partial) {
            start = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) end = Math.min(end, Long.parseLong(m.group(2)));
        }
        if (start > end && length > 0) {
            out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                    + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(pathOf(url));
        StringBuilder head = new StringBuilder(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n")
                .append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Content-Length: ").append(Math.max(0, end - start + 1)).append("\r\n");
        if (partial) head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
        out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!withBody) return;
        try (RandomAccessFile data = new RandomAccessFile(file, "r")) {
            data.seek(start);
            byte[] buffer = new byte[64 * 1024];
            for (long left = end - start + 1; left > 0; ) {
                int read = data.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read < 0) break;
                out.write(buffer, 0, read);
                left -= read;
            }
        }
        out.flush();
    }

    /** The path part of the URL, for guessing the content type from its extension. */
    private static String pathOf(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /** The cached copy of the URL, fetched from the origin first if it is not in the cache yet. */
    private File cached(String url) throws IOException {
        // Cached files are never evicted in this stub, whereas AndroidVideoCache by default trims
        // its cache to a total size, removing the least recently used files first.
        File file = new File(cacheDir, md5(url));
        synchronized (url.intern()) {
            if (file.exists()) return file;
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) throw new IOException("Cannot create " + cacheDir);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int status = connection.getResponseCode();
                if (status >= 400) throw new OriginException(status);
                File partial = new File(cacheDir, file.getName() + ".download");
                try (InputStream body = connection.getInputStream(); OutputStream copy = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int read = body.read(buffer); read >= 0; read = body.read(buffer)) copy.write(buffer, 0, read);
                }
                if (!partial.renameTo(file)) throw new IOException("Cannot store " + file);
            } finally {
                connection.disconnect();
            }
            return file;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class OriginException extends IOException {
        final int status;

        OriginException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    public static final class Builder {
        private final File cacheDir;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "video-cache");
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDir);
        }
    }
}
