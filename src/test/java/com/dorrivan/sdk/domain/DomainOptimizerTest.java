/*
 * Checks how DomainOptimizer picks a base URL. Each test runs a loopback HttpServer that serves
 * check pages and, where needed, an AES-encrypted host list, then asks an optimizer for a domain
 * and reads the first answer its callback gives. In these tests a host answers once its
 * /check.html is served. The list is found through the app's meta-data and read with the key put
 * in the AESTools system property. setUp starts a new server for each test, and tearDown stops it
 * and clears the property, so the key never reaches the test that runs without one.
 */
package com.dorrivan.sdk.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class DomainOptimizerTest {
    /**
     * Port 1 on loopback, where nothing in these tests listens, so any request to it fails; it
     * serves both as an unreachable default and as an entry in a list.
     */
    private static final String UNREACHABLE = "http://127.0.0.1:1";
    /**
     * Sixteen ASCII characters give 16 key bytes and so AES-128; encrypt() seals with these bytes,
     * and the tests that serve a list put the same string into the property.
     */
    private static final String KEY = "0123456789abcdef";
    private HttpServer http;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so repeated runs don't collide; a backlog of 0
        // takes the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Registered before start, so the server's own root answers a check from the first request
        // on.
        serve("/check.html", "ok");
        http.start();
        // Built from the bound port, which is known only after create; every served path is
        // reached as base plus that path.
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    @After
    public void tearDown() {
        http.stop(0);
        // System properties live for the whole JVM, so without this one test's key would stay set
        // for the next.
        System.clearProperty(AESTools.KEY_PROPERTY);
    }

    @Test
    public void answeringDefaultIsKeptAnUnreachableOneFallsToTheCdnAndEndsInNull() {
        // An answering default comes back unchanged; with no meta-data and no key, an unreachable
        // default ends in null, unlike the empty string the third test gets from a list without an
        // entry.
        assertEquals(base, fetch(base));
        assertNull(fetch(UNREACHABLE));
    }

    @Test
    public void cdnHostsAreCheckedByWeightUntilOneAnswers() throws Exception {
        System.setProperty(AESTools.KEY_PROPERTY, KEY);
        serve("/low/check.html", "ok");
        serve("/mid/check.html", "ok");
        // Weights 1, 9 and 5: expecting /mid shows the entries are tried from the highest weight
        // down, so the unreachable 9 fails, 5 answers, and the answering 1 is never reached.
        serve("/cdn", encrypt("{\"\":[{\"host\":\"" + base + "/low\",\"weight\":1},"
                + "{\"host\":\"" + UNREACHABLE + "\",\"weight\":9},{\"host\":\"" + base + "/mid\",\"weight\":5}]}"));
        // Points the app's meta-data at the served list, which the optimizer turns to once the
        // default fails.
        Host.metaData("", base + "/cdn");
        assertEquals(base + "/mid", fetch(UNREACHABLE));
    }

    @Test
    public void aListWithoutTheKeyGivesNoHostAndALaterFetchChecksFromTheTopAgain() throws Exception {
        System.setProperty(AESTools.KEY_PROPERTY, KEY);
        serve("/cdn", encrypt("{\"other\":[]}"));
        Host.metaData("", base + "/cdn");
        // The list decrypts but has no entry under the name asked for, so the answer is an empty
        // string rather than null.
        assertEquals("", fetch(UNREACHABLE));

        serve("/late/cdn", encrypt("{\"\":[{\"host\":\"" + base + "/late\",\"weight\":1}]}"));
        // Replaces the earlier meta-data value under the same name.
        Host.metaData("", base + "/late/cdn");
        // Kept to show that a second fetch on the same instance checks the list again instead of
        // reusing the failed result.
        DomainOptimizer optimizer = new DomainOptimizer(UNREACHABLE, 0);
        // /late/check.html is not served yet, so the only listed host does not answer.
        assertEquals("", fetch(optimizer));
        serve("/late/check.html", "ok");
        // Once the check page exists, the same optimizer returns that host.
        assertEquals(base + "/late", fetch(optimizer));
    }

    private String fetch(String defaultUrl) {
        return fetch(new DomainOptimizer(defaultUrl, 0));
    }

    private String fetch(DomainOptimizer optimizer) {
        List<String> answers = new ArrayList<>();
        // A fully set-up Robolectric activity, since fetchDomain takes one.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        optimizer.fetchDomain(activity, answers::add);
        // fetchDomain answers asynchronously; await runs the main looper until the callback has
        // added something, and the test fails after 10 s.
        assertTrue(Host.await(() -> !answers.isEmpty()));
        // Only the first answer is read; any later ones are ignored.
        return answers.get(0);
    }

    private void serve(String path, String body) {
        // HttpServer refuses a second context for a path it already has, so each path can be
        // served once per test; setUp gives every test a new server.
        http.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is that of the UTF-8 bytes, not of the string, and it must match what is
            // written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    private static String encrypt(String text) throws Exception {
        // A 16-byte IV, the AES block size, sent in clear ahead of the ciphertext.
        byte[] iv = new byte[16];
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Layout: IV in bytes 0 to 15, ciphertext from byte 16 on; for example, a 20-byte text
        // pads to 32 bytes of ciphertext, 48 bytes in all.
        byte[] all = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(sealed, 0, all, 16, sealed.length);
        // NO_WRAP keeps the Base64 on one line, with no line breaks inserted.
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }
}
