/*
 * Tests how BaseController.doAsyncTask delivers a task's outcome to an UpdateViewAsyncCallback: a
 * result, an exception, or a cancellation. The task runs off the test thread; the cancellation
 * test blocks inside one task while the test thread goes on. The outcome arrives through the main
 * looper, which each test runs until a callback is recorded. Recorder logs callbacks in order, so
 * a test can assert exactly which ones fired.
 */
package com.valtenex.rmdconsultant.otherpart.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.valtenex.rmdconsultant.MainLooper;
import com.valtenex.rmdconsultant.otherpart.framework.exception.IException;
import com.valtenex.rmdconsultant.otherpart.framework.exception.TimeoutException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a request's failure or cancellation reaches the screen's callback. */
@RunWith(RobolectricTestRunner.class)
public class BaseControllerTest {

    /**
     * An anonymous subclass with nothing overridden, so only the controller's own behaviour is
     * tested.
     */
    private final BaseController controller = new BaseController() {
    };

    /** Records what the controller calls back, in order. */
    private static class Recorder extends UpdateViewAsyncCallback<String> {
        /**
         * Callback names in arrival order; exception keeps the IException passed to the last
         * onException.
         */
        final List<String> calls = new ArrayList<>();
        IException exception;

        @Override
        public void onPostExecute(String result) {
            calls.add("post " + result);
        }

        @Override
        public void onException(IException ie) {
            calls.add("exception");
            exception = ie;
        }

        @Override
        public void onCancelled() {
            calls.add("cancelled");
        }
    }

    @Test
    public void aRequestsIExceptionReachesOnException() {
        TimeoutException timeout = new TimeoutException();
        Recorder view = new Recorder();
        // The cast selects the callback type, with String params and a String result.
        controller.doAsyncTask("list", view, (DoAsyncTaskCallback<String, String>) params -> {
            throw timeout;
        });
        MainLooper.runUntil(() -> !view.calls.isEmpty());
        assertEquals("[exception]", view.calls.toString());
        // The very same TimeoutException instance must arrive, not a wrapper around it.
        assertSame(timeout, view.exception);
    }

    @Test
    public void anyOtherExceptionArrivesWrappedInIException() {
        IllegalStateException bug = new IllegalStateException("bad json");
        Recorder view = new Recorder();
        controller.doAsyncTask("list", view, (DoAsyncTaskCallback<String, String>) params -> {
            throw bug;
        });
        MainLooper.runUntil(() -> !view.calls.isEmpty());
        assertEquals("[exception]", view.calls.toString());
        // A non-IException is wrapped, and the original becomes the wrapper's cause.
        assertSame(bug, view.exception.getCause());
    }

    @Test
    public void aCancelledRequestDoesNotCallBack() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        Recorder first = new Recorder();
        controller.doAsyncTask("list", first, (DoAsyncTaskCallback<String, String>) params -> {
            started.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                // cancel(true) interrupts the running request
            }
            // The task returns "old page" even after an interrupt; the test expects this value
            // never to be posted.
            return "old page";
        });
        // Waiting here ensures the first task is running, not just queued, when the second one is
        // submitted.
        started.await();
        // A new request under the same key cancels the one still running.
        Recorder second = new Recorder();
        controller.doAsyncTask("list", second, (DoAsyncTaskCallback<String, String>) params -> "new page");
        // Releasing the latch lets the first task end if the interrupt did not already end its
        // wait. Either way its result must be dropped.
        release.countDown();
        // Both callbacks are awaited because they can arrive in either order.
        MainLooper.runUntil(() -> !second.calls.isEmpty() && !first.calls.isEmpty());
        assertEquals("[cancelled]", first.calls.toString());
        assertEquals("[post new page]", second.calls.toString());
    }
}
