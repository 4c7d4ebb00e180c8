/*
 * Exercises the data layer against the BackendServer started on port 18080. Each test begins from
 * the server's reset store, an initialised LitePal database and a logged-out AppConfig, and logs
 * out again afterwards. Requests answer on background threads, so every call is followed by
 * settle(), which drains the main looper over about a second before the recorded answers are
 * checked. One test pages ActivitiesSource through refresh and two loadMore calls. The other runs
 * UserInfoTask through TaskHelper three times: logged out, logged in, and with the route replaced
 * by a malformed reply.
 */
package com.garbenor.office.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garbenor.myoffice.dataSource.ActivitiesSource;
import com.garbenor.myoffice.entity.Activities;
import com.garbenor.office.user.entity.User;
import com.garbenor.office.user.task.UserInfoTask;
import com.garbenor.office.user.utils.AppConfig;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.task.TaskHelper;
import com.valrinor.framework.requset.NetWorkCallBack;
import com.valrinor.framework.requset.rxjava_retrofit.RxResultSubscriber;
import com.valrinor.framework.utils.observer.Observer;
import com.valrinor.framework.utils.observer.ObserverManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;
import stub.backend.Raw;
import stub.backend.Router;

/** The data layer against the backend stand-in: list paging, the envelope and who is calling. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Held so tests can swap a route on the router and reset the store.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.ensureStarted(18080);
        server.store().reset();
        // LitePal has to be initialised with the application before any data source reads or
        // writes its database.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // Starts every test logged out, so the first UserInfoTask call sees no saved user.
        AppConfig.Companion.getInstance().loginOut();
    }

    @After
    public void logOut() {
        AppConfig.Companion.getInstance().loginOut();
    }

    /** Lets the io thread answer, then runs what it posted to the main thread. */
    static void settle() throws InterruptedException {
        // Fifty rounds of 20 ms give background work about one second; each round runs whatever
        // has been posted to the main looper so far.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Records each answer in arrival order, errors and data pages alike, so the test can check
     * both the count and the order of the answers.
     */
    static class Pages implements ResponseSender<List<? extends Activities>> {
        final List<Object> answers = new ArrayList<>();

        @Override
        public void sendError(Exception exception) {
            answers.add(exception);
        }

        @Override
        public void sendData(List<? extends Activities> data) {
            answers.add(data);
        }
    }

    @Test
    public void activitiesArePagedNewestFirstUntilAnEmptyPage() throws Exception {
        ActivitiesSource source = new ActivitiesSource();
        Pages pages = new Pages();
        source.refresh(pages);
        settle();
        source.loadMore(pages);
        settle();
        source.loadMore(pages);
        settle();

        // Three answers: a first page of 10, a second of 2, then an empty page. The asserts imply
        // 12 activities in total, and the empty page is what leaves hasMore false.
        assertEquals(3, pages.answers.size());
        List<Activities> first = (List<Activities>) pages.answers.get(0);
        assertEquals(10, first.size());
        assertEquals("篮球友谊赛", first.get(0).getName());
        // Newest first: the start time falls from the first item to the second.
        assertTrue(first.get(0).getActive_start_time() > first.get(1).getActive_start_time());
        assertEquals(2, ((List<?>) pages.answers.get(1)).size());
        assertEquals(0, ((List<?>) pages.answers.get(2)).size());
        assertFalse(source.hasMore());
    }

    /**
     * Turns each outcome into one string, ok:nickname or code:message; code is 0 for any exception
     * that is not a RequestException.
     */
    static class Outcome extends NetWorkCallBack<User> {
        final List<String> results = new ArrayList<>();

        @Override
        protected void onPostExecuteSuccess(Object tag, User user) {
            results.add("ok:" + user.getNickname());
        }

        @Override
        protected void onPostExecuteFailure(Object tag, Exception e) {
            int code = e instanceof RequestException ? ((RequestException) e).getCode() : 0;
            results.add(code + ":" + e.getMessage());
        }
    }

    @Test
    public void envelopeErrorsAndTheCallerReachTheTask() throws Exception {
        List<Object> broadcast = new ArrayList<>();
        // Collects every value broadcast on the request-error key; the final assert expects
        // exactly one, NEED_LOGIN, from the first call.
        Observer<Object> requestErrors = (key, value) -> broadcast.add(value);
        ObserverManager.getInstance().registerObserver(RxResultSubscriber.OBSERVER_REQUEST_ERROR, requestErrors);
        TaskHelper tasks = new TaskHelper();
        Outcome outcome = new Outcome();

        // No user is saved yet, so this call is expected to fail with the NEED_LOGIN code.
        tasks.execute(new UserInfoTask(null), outcome);
        settle();

        // Saving user 10001 without a server round trip lets the second call succeed with that
        // user's nickname.
        AppConfig.Companion.getInstance().saveOrUpdateUser(new User("10001"), false);
        tasks.execute(new UserInfoTask(null), outcome);
        settle();

        String path = Router.normalize("app/User/getPersonalData");
        // Keeps the served route so the finally block can put it back. The replacement answers
        // HTTP 200 with an error field and an array as data, which the task reports as FAILURE
        // with the framework's JSON-syntax message.
        Router.Route served = server.router().find(path);
        server.router().add(path, request -> Raw.text(200, "application/json", "{\"error\":\"维护中\",\"data\":[]}"));
        try {
            tasks.execute(new UserInfoTask(null), outcome);
            settle();
        } finally {
            // Runs even when the call throws, so later tests get the normal endpoint and no
            // leftover observer.
            server.router().add(path, served.envelope, served.handler);
            ObserverManager.getInstance().unregisterObserver(RxResultSubscriber.OBSERVER_REQUEST_ERROR, requestErrors);
        }

        String malformed = RuntimeEnvironment.getApplication().getString(com.valrinor.framework.R.string.json_syntax_exception);
        // One result per execute call, in call order: need-login, success, then failure.
        assertEquals(3, outcome.results.size());
        assertTrue(outcome.results.get(0), outcome.results.get(0).startsWith(RxResultSubscriber.NEED_LOGIN + ":"));
        assertEquals("ok:测试用户", outcome.results.get(1));
        assertEquals(RxResultSubscriber.FAILURE + ":" + malformed, outcome.results.get(2));
        assertEquals("[" + RxResultSubscriber.NEED_LOGIN + "]", broadcast.toString());
    }
}
