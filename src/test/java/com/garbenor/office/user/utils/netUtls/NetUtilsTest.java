/*
 * Runs the netUtls request path against the in-process backend and checks what each kind of reply
 * produces. Each case registers a fixed body under the probe route, calls callNet, lets the
 * asynchronous work finish, and compares what reached the two callbacks. A zero code reaches
 * success. A nonzero code reaches error and raises a toast. Code 600 also opens LoginActivity and
 * empties the cache. A body that is not JSON reaches error with MyObserver.PARSER_ERROR.
 */
package com.garbenor.office.user.utils.netUtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.ui.login.LoginActivity;
import com.garbenor.office.user.utils.Cache.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import stub.backend.BackendServer;
import stub.backend.Raw;

/** The netUtls envelope {code, msg, data} as callNet and MyObserver hand it to the screens. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {
    private static final String PROBE = "app/stub/netUtlsProbe";

    /** Posts the probe path through callNet; returns what reached the success and error callbacks. */
    private static List<String> call(BackendServer server, String body) throws Exception {
        // The handler answers HTTP 200 with the given body for any request, so only the envelope's
        // code and the body's shape decide which callback runs.
        server.router().add(PROBE, request -> Raw.text(200, "application/json", body));
        List<String> outcome = new ArrayList<>();
        // The Kotlin function types need a Unit result, so each lambda returns Unit.INSTANCE.
        NetUtilsKt.callNet(RuntimeEnvironment.getApplication(), false, PROBE, new HashMap<>(),
                json -> { outcome.add("ok:" + json); return Unit.INSTANCE; },
                msg -> { outcome.add("error:" + msg); return Unit.INSTANCE; });
        // Waits for the reply to be delivered; otherwise outcome could still be empty when it is
        // returned.
        AppTestSupport.settle();
        return outcome;
    }

    @Test
    public void successErrorCodeReLoginAndMalformedBodies() throws Exception {
        BackendServer server = AppTestSupport.backend();

        String ok = "{\"code\":0,\"msg\":\"成功\",\"data\":{\"id\":1}}";
        // Success gets the whole body string as it was sent, and exactly one callback fires.
        assertEquals("[ok:" + ok + "]", call(server, ok).toString());

        assertEquals("[error:库存不足]", call(server, "{\"code\":1,\"msg\":\"库存不足\",\"data\":null}").toString());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // An ordinary error code starts no activity.
        assertNull(AppTestSupport.nextStarted());

        // Seeds an entry so the code-600 case can show that the cache is cleared.
        CacheUtil.get().put("key", "value");
        assertEquals("[error:请重新登录]", call(server, "{\"code\":600,\"msg\":\"请重新登录\"}").toString());
        Intent login = AppTestSupport.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(CacheUtil.get().get("key"));

        // A non-JSON body still reaches the error callback, with the parser's message rather than
        // a server msg.
        assertEquals("[error:" + MyObserver.PARSER_ERROR + "]", call(server, "<html>维护中</html>").toString());
    }
}
