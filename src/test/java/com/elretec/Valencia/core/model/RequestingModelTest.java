/*
 * Tests how requests are built and answers read, against the server that BackendRule provides. One
 * test reads the unwrapped data of a configuration fetch. One checks that a refused request
 * surfaces as an ApiException that carries the result code. One inspects the recorded requests for
 * their query parameters and the session cookie. Each test blocks on the returned observable with
 * toBlocking().first(), so the assertions run after the answer has arrived.
 */
package com.elretec.Valencia.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.cms.CmsConfig;
import app.response.ApiException;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import directdebit.DirectDebitReloadRequest;
import testsupport.BackendRule;

/** The networking core: requests built by RequestingModel, answers read through ServerResponseWrapper. */
@RunWith(RobolectricTestRunner.class)
public class RequestingModelTest {

    /**
     * A new rule for each test; its state() exposes the requests sent, which the last test reads
     * by position.
     */
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void answerEnvelopeIsUnwrappedIntoTheModel() {
        CmsConfig config = new CmsConfig().fetch().toBlocking().first();

        assertEquals("FLEX", config.getData().getDisplayName());
    }

    @Test
    public void failedResultBecomesApiExceptionWithTheResultCode() {
        try {
            // A zero amount is expected to be refused, so first() throws instead of returning a
            // value.
            new DirectDebitReloadRequest("0").send().toBlocking().first();
            // fail throws an AssertionError, which the RuntimeException catch below does not take,
            // so an unexpected success still fails the test.
            fail("a top-up of nothing must fail");
        } catch (RuntimeException e) {
            // The error is expected to arrive wrapped; if the cause were of another type, the cast
            // would fail with a ClassCastException rather than with an assertion.
            ApiException error = (ApiException) e.getCause();
            assertEquals("invalidAmount", error.getResultCode());
        }
    }

    @Test
    public void paramsAndSessionCookieTravelWithEachRequest() {
        // The configuration fetch runs first, so the reload is the second recorded request, hence
        // index 1 below.
        new CmsConfig().fetch().toBlocking().first();
        new DirectDebitReloadRequest("15", "1234").send().toBlocking().first();

        List<BackendServer.Request> sent = backend.state().requests();
        BackendServer.Request reload = sent.get(1);
        assertEquals("15", reload.query.get("amount"));
        assertEquals("valencia_app", reload.query.get("appname"));
        assertEquals("true", reload.query.get("clearCache"));
        // The cookie string is the failure message, so a mismatch shows what was actually sent.
        assertTrue(reload.cookie, reload.cookie.contains("VFMobileSession=1"));
    }
}
