/*
 * Drives the company screens through Robolectric against the BackendServer, and checks both what
 * each screen shows and what the backend stores after each action. A test opens an activity with
 * AppTestSupport.open and clicks views it finds by text or id. It then reads the Intent the screen
 * started with nextStarted and opens that Intent to reach the next screen. settle is called after
 * clicks that send a request, before assertions read toasts, dialogs or stored records. Stored
 * results are read through state(), so a test can compare what was typed with what the backend
 * kept; fillPartner and confirm hold steps that several tests repeat.
 */
package com.garbenor.office.user.ui.mine.company;

import static com.garbenor.office.user.AppTestSupport.byText;
import static com.garbenor.office.user.AppTestSupport.find;
import static com.garbenor.office.user.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbenor.myoffice.ui.file.FileListActivity;
import com.garbenor.myoffice.ui.file.PdfPreviewActivity;
import com.garbenor.office.user.AppTestSupport;
import com.garbenor.office.user.R;
import com.garbenor.office.user.ui.city.CitySwitchActivity;
import com.garbenor.office.user.ui.home.recommend.MineFriendActivity;
import com.garbenor.office.user.ui.home.recommend.RecommendSettledActivity;
import com.garbenor.office.user.ui.home.recommend.RecommendSuccessActivity;
import com.garbenor.office.user.ui.mine.consult.ConsultButlerActivity;
import com.garbenor.office.user.ui.mine.settled.MineSettledActivity;
import com.garbenor.office.user.ui.mine.settled.SelectProjectListActivity;
import com.garbenor.office.user.ui.mine.wallet.MineWalletActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.PagePart;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stub.backend.BackendServer;
import stub.backend.CompanyEndpoints;
import stub.backend.Wallet;

/** Company jobs: my company, members, fees, contract files, moving in, recommending, the butler. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    /**
     * Backend for the current test; setUp assigns it, and state(), the base URL check and the
     * request log check all read it.
     */
    private BackendServer server;

    /**
     * JUnit runs this before every test, so each test starts with the backend in hand and this
     * phone number logged in before any screen opens.
     */
    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.backend();
        AppTestSupport.logIn("13800138000");
    }

    /**
     * Returns the company part of the backend's store, the costs, applications, recommendations,
     * messages and interviews lists that tests inspect after a UI action.
     */
    private CompanyEndpoints.State state() {
        return server.store().part(CompanyEndpoints.State.class);
    }

    /** Details, lease, fees, butler, VIP, points, coupons, files; the company wallet opens from it. */
    @Test
    public void myCompany() throws Exception {
        // The expected balance is read from the wallet part of the store, so the screen text is
        // checked against what the store holds; setScale(2) renders it with two decimals, e.g. 800
        // as "800.00", and would throw ArithmeticException if the value had more decimal places.
        BigDecimal balance = server.store().part(Wallet.class).companyBalance("1");
        MineCompanyActivity company = AppTestSupport.open(MineCompanyActivity.class, new Intent());
        List<String> texts = AppTestSupport.texts(company);
        // Each expected string must equal one whole text on the screen, because contains is
        // checked on the list of texts and not on their joined form.
        for (String expected : new String[]{"星河科技有限公司", "公司ID：1", "金卡会员", "互联网", "B1", "801", "2026.01.01-2027.12.31",
                "李管家", "800.00", "2张", "共2件", "第3期/第4期", "未交费", "未开票", "应交费时间：2027-01-05", balance.setScale(2).toPlainString()}) {
            assertTrue(expected + " in " + texts, texts.contains(expected));
        }
        assertEquals("3", text(company, R.id.tv_company_count));

        ((View) byText(company, "公司钱包").getParent()).performClick();
        // The wallet label sits inside the clickable row, so the click goes to its parent;
        // nextStarted returns the Intent that click started without opening the wallet screen.
        Intent wallet = AppTestSupport.nextStarted();
        assertEquals(MineWalletActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.getBooleanExtra("isCompanyWallet", false));
        // compareTo is used because BigDecimal.equals also compares scale, so 800 and 800.00 would
        // differ under equals while compareTo returns 0.
        assertEquals(0, new BigDecimal("800").compareTo((BigDecimal) wallet.getSerializableExtra("score")));
    }

    /** The members, app users and other staff. */
    @Test
    public void members() throws Exception {
        MineCompanyActivity company = AppTestSupport.open(MineCompanyActivity.class, new Intent());
        ((View) byText(company, "公司人数").getParent()).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(CompanyMemberActivity.class.getName(), next.getComponent().getClassName());
        // The captured Intent is opened as it is, so any extras the company screen put on it reach
        // the member list, which must show both app users and other staff.
        List<String> texts = AppTestSupport.texts(AppTestSupport.open(CompanyMemberActivity.class, next));
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("13800138000"));
        assertTrue(texts.toString(), texts.contains("赵六") && texts.contains("钱七"));
    }

    /** The fee stages; applying for a paid stage's invoice is accepted and the row turns "开票中". */
    @Test
    public void feesApplyForAStage() throws Exception {
        MineCompanyActivity company = AppTestSupport.open(MineCompanyActivity.class, new Intent());
        // tv_more on the company screen is the way into the full fee list.
        company.findViewById(R.id.tv_more).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(ComCostsActivity.class.getName(), next.getComponent().getClassName());
        ComCostsActivity costs = AppTestSupport.open(ComCostsActivity.class, next);
        RecyclerView rows = find(costs.getWindow().getDecorView(), RecyclerView.class);
        // The adapter's data is counted rather than the laid-out rows, since a RecyclerView lays
        // out only the rows that fit; the backend holds three stages.
        assertEquals(3, costs.adapter.getData().size());
        // Row 0 is a paid stage, so its button offers to apply for an invoice.
        View apply = rows.getChildAt(0).findViewById(R.id.tv_shen);
        assertEquals("申请开票", ((TextView) apply).getText().toString());
        apply.performClick();
        AppTestSupport.settle();
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // After the reply, invoiceStatus of stage 0 is 3 in the store, and the same row's button
        // text changes, which shows the list was redrawn from the new status.
        assertEquals(3, state().costs.get(0).get("invoiceStatus").getAsInt());
        assertEquals("开票中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_shen)).getText().toString());
    }

    /**
     * The contract files; opening one downloads the PDF the company names from the
     * stand-in and shows it page by page (drawn by the pdfium stand-in over PDFBox).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void openAContractFile() throws Exception {
        MineCompanyActivity company = AppTestSupport.open(MineCompanyActivity.class, new Intent());
        ((View) byText(company, "合约资料").getParent()).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(FileListActivity.class.getName(), next.getComponent().getClassName());
        FileListActivity files = AppTestSupport.open(FileListActivity.class, next);
        List<String> texts = AppTestSupport.texts(files);
        assertTrue(texts.toString(), texts.contains("contract_1.pdf") && texts.contains("lease_1.pdf"));

        // Child 1 is the second file row, lease_1.pdf; the preview Intent must carry the backend's
        // base URL followed by files/ and that name.
        find(files.getWindow().getDecorView(), RecyclerView.class).getChildAt(1).performClick();
        Intent preview = AppTestSupport.nextStarted();
        assertEquals(PdfPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/lease_1.pdf", preview.getStringExtra("url"));
        PdfPreviewActivity pdf = AppTestSupport.open(PdfPreviewActivity.class, preview);
        List<String> log = server.router().requestLog();
        // A GET for the file ending in "-> 200" must be in the request log, showing the preview
        // screen downloaded the file from the backend.
        assertTrue(log.toString(), log.stream().anyMatch(l -> l.startsWith("GET ") && l.contains("files/lease_1.pdf") && l.endsWith("-> 200")));

        PDFView view = pdf.findViewById(R.id.pdfView);
        // PDFView keeps rendered tiles in its private cacheManager field, so reflection reads that
        // field and calls getPageParts on it.
        Field cache = PDFView.class.getDeclaredField("cacheManager");
        cache.setAccessible(true);
        Method partsOf = cache.getType().getMethod("getPageParts");
        partsOf.setAccessible(true);
        List<PagePart> parts = new ArrayList<>();
        // Rendering finishes after the screen opens, so this settles and re-reads the parts up to
        // 20 times, stopping as soon as any part exists; if none appear, the anyMatch below fails.
        for (int i = 0; i < 20 && parts.isEmpty(); i++) {
            AppTestSupport.settle();
            parts = (List<PagePart>) partsOf.invoke(cache.get(view));
        }
        assertEquals(2, view.getPageCount());
        // No dialog may still be showing once the pages are loaded.
        assertNull(AppTestSupport.showingDialog());
        // The mask 0xFFFFFF drops the alpha byte; the dark test compares the packed RGB value, so
        // the red byte weighs most, e.g. 0x202020 counts as dark and 0xFFFFFF does not.
        assertTrue(parts.stream().anyMatch(part -> {
            Bitmap b = part.getRenderedBitmap();
            // One int per pixel, width times height entries, each in packed ARGB form as getPixels
            // writes them.
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            // a drawn page: white paper and dark text
            return Arrays.stream(px).anyMatch(c -> (c & 0xFFFFFF) == 0xFFFFFF) && Arrays.stream(px).anyMatch(c -> (c & 0xFFFFFF) < 0x808080);
        }));
    }

    /** City, project of that city, company and contact; the application is stored. */
    @Test
    public void applyToMoveIn() throws Exception {
        MineSettledActivity settled = AppTestSupport.open(MineSettledActivity.class, new Intent());
        ((View) byText(settled, "※城市").getParent()).performClick();
        Intent city = AppTestSupport.nextStarted();
        assertEquals(CitySwitchActivity.class.getName(), city.getComponent().getClassName());
        // receiveResult hands the move-in screen a RESULT_OK reply with city 深圳, as if the city
        // picker had returned it, without running the picker.
        shadowOf(settled).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("city", "深圳"));

        ((View) byText(settled, "※项目").getParent()).performClick();
        Intent projectIntent = AppTestSupport.nextStarted();
        assertEquals(SelectProjectListActivity.class.getName(), projectIntent.getComponent().getClassName());
        // The project list is opened for real so that clicking its first row sets its result
        // Intent, which is then passed back to the move-in screen; the project picker needs a city
        // first, as missingFieldsAreNamed shows.
        SelectProjectListActivity projects = AppTestSupport.open(SelectProjectListActivity.class, projectIntent);
        find(projects.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        shadowOf(settled).receiveResult(projectIntent, Activity.RESULT_OK, shadowOf(projects).getResultIntent());
        String projectName = text(settled, R.id.tv_select_project);
        // Only a non-empty name is required, since the name comes from the backend's project list.
        assertTrue(projectName, projectName.length() > 0);

        ((EditText) settled.findViewById(R.id.et_name)).setText("蓝海设计有限公司");
        ((EditText) settled.findViewById(R.id.et_contact_personal)).setText("刘一");
        ((EditText) settled.findViewById(R.id.et_phone)).setText("13512345678");
        ((EditText) settled.findViewById(R.id.et_station_1)).setText("5");
        ((EditText) settled.findViewById(R.id.et_station_2)).setText("10");
        byText(settled, "提交申请").performClick();
        AppTestSupport.settle();
        // Submitting opens a confirmation dialog first; the latest toast text is the failure
        // message so a validation toast explains a missing dialog.
        assertNotNull(ShadowToast.getTextOfLatestToast(), ShadowDialog.getLatestDialog());
        confirm();
        // confirm sends the application, and the screen finishing shows the reply was a success.
        assertTrue(settled.isFinishing());
        JsonObject application = state().applications.get(0);
        assertEquals("深圳", application.get("city").getAsString());
        assertEquals("蓝海设计有限公司", application.get("company").getAsString());
        // The two station fields, 5 and 10, are stored joined as "5-10".
        assertEquals("5-10", application.get("station").getAsString());
        assertEquals(1, application.get("type").getAsInt());
    }

    /** Recommend a partner, see the code, share it to WeChat. */
    @Test
    public void recommendAndShare() throws Exception {
        RecommendSettledActivity recommend = AppTestSupport.open(RecommendSettledActivity.class, new Intent());
        // The recommender's name and id are filled from the logged-in user before anything is
        // typed.
        assertEquals("张三", text(recommend, R.id.et_recom_name));
        assertEquals("10001", text(recommend, R.id.et_recom_id));
        fillPartner(recommend, "周八", "蓝海设计有限公司", "13512345678");
        // fillPartner has already submitted and settled, so the success screen's Intent is waiting
        // to be read.
        Intent next = AppTestSupport.nextStarted();
        assertEquals(RecommendSuccessActivity.class.getName(), next.getComponent().getClassName());
        JsonObject stored = state().recommendations.get(0);
        // The id the backend gave the stored recommendation travels in the recommendId extra and
        // is then shown as the code.
        assertEquals(stored.get("id").getAsString(), next.getStringExtra("recommendId"));
        assertEquals("周八", stored.get("names").getAsString());

        RecommendSuccessActivity success = AppTestSupport.open(RecommendSuccessActivity.class, next);
        assertEquals(stored.get("id").getAsString(), text(success, R.id.tv_code));
        byText(success, "分享给好友").performClick();
        AppTestSupport.settle();
        // The share button opens a dialog of share targets; clicking the WeChat icon in it records
        // the share that getLastShare returns.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_share_wechat).performClick();
        AppTestSupport.settle();
        ShareAction share = UMShareAPI.get(RuntimeEnvironment.getApplication()).getLastShare();
        assertNotNull(share);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("My office协同式办公", share.getTitle());
        // Only the start, up to the name and img parameters, and the end of the URL are checked;
        // the middle of the img value is not.
        assertTrue(share.getUrl(), share.getUrl().startsWith("http://share.example:80/share/share.html?name=%E5%BC%A0%E4%B8%89&img="));
        assertTrue(share.getUrl(), share.getUrl().endsWith("static/poster_h5.png"));
    }

    /** My recommended partners. */
    @Test
    public void myRecommendedPartners() throws Exception {
        RecommendSettledActivity recommend = AppTestSupport.open(RecommendSettledActivity.class, new Intent());
        fillPartner(recommend, "吴九", "远山咨询有限公司", "13612345678");
        // The success screen's Intent is read and dropped so that the next nextStarted call
        // returns the Intent from the 我的推荐 click.
        AppTestSupport.nextStarted();
        byText(recommend, "我的推荐").performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MineFriendActivity.class.getName(), next.getComponent().getClassName());
        List<String> texts = AppTestSupport.texts(AppTestSupport.open(MineFriendActivity.class, next));
        assertTrue(texts.toString(), texts.contains("远山咨询有限公司") && texts.contains("吴九") && texts.contains("13612345678"));
        // The code shown is the id the backend gave that recommendation, with the "推荐编码：" prefix
        // in front.
        assertTrue(texts.toString(), texts.contains("推荐编码：" + state().recommendations.get(0).get("id").getAsString()));
    }

    /** Leave the butler a message, book an interview at a picked time. */
    @Test
    public void consultTheButler() throws Exception {
        ConsultButlerActivity butler = AppTestSupport.open(ConsultButlerActivity.class, new Intent());
        // This is the same butler name the company screen shows in myCompany.
        assertEquals("李管家", text(butler, R.id.tv_name));
        ((EditText) butler.findViewById(R.id.et_content)).setText("下周想加两个工位");
        byText(butler, "提交留言").performClick();
        AppTestSupport.settle();
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        // The typed message is stored unchanged as content.
        assertEquals("下周想加两个工位", state().messages.get(0).get("content").getAsString());

        ((View) byText(butler, "预约面谈").getParent()).performClick();
        AppTestSupport.settle();
        // The time dialog is confirmed without changing its selection, so the picked time is
        // whatever it starts on; only the format yyyy-MM-dd HH:mm is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.settle();
        String picked = text(butler, R.id.tv_interview_time);
        assertTrue(picked, picked.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // A second confirmation dialog follows the time pick, and confirm sends the booking from
        // it.
        confirm();
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        JsonObject interview = state().interviews.get(0);
        // 501 is the butler's id in the backend data, sent as steward_id.
        assertEquals("501", interview.get("steward_id").getAsString());
        // order_time is stored in seconds; multiplying by 1000 gives the milliseconds
        // SimpleDateFormat expects, e.g. 1800000000 becomes 1800000000000, and formatting to
        // minutes must give back the text shown on screen.
        assertEquals(picked, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(interview.get("order_time").getAsLong() * 1000));
    }

    /** The forms' own checks, in order: nothing is sent until each field is there. */
    @Test
    public void missingFieldsAreNamed() throws Exception {
        MineSettledActivity settled = AppTestSupport.open(MineSettledActivity.class, new Intent());
        byText(settled, "提交申请").performClick();
        // Validation stops at the first missing field, so with nothing filled only the city
        // message appears.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        ((View) byText(settled, "※项目").getParent()).performClick();
        assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
        // Without a city the project row shows a toast and starts no picker, so no Intent was
        // started.
        assertNull(AppTestSupport.nextStarted());
        ((View) byText(settled, "※城市").getParent()).performClick();
        // This time the city row is clicked and its Intent read, then receiveResult fills in the
        // city, so the next failure moves on to the project.
        shadowOf(settled).receiveResult(AppTestSupport.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("city", "深圳"));
        byText(settled, "提交申请").performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());

        ConsultButlerActivity butler = AppTestSupport.open(ConsultButlerActivity.class, new Intent());
        ((EditText) butler.findViewById(R.id.et_content)).setText("   ");
        byText(butler, "提交留言").performClick();
        // Three spaces count as no content, so the text is trimmed before the check.
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());

        RecommendSettledActivity recommend = AppTestSupport.open(RecommendSettledActivity.class, new Intent());
        byText(recommend, "提交推荐").performClick();
        assertEquals("请输入被推荐人姓名", ShadowToast.getTextOfLatestToast());
        // None of the three forms reached the backend: all three stored lists are still empty.
        assertTrue(state().recommendations.isEmpty() && state().messages.isEmpty() && state().applications.isEmpty());
    }

    /** The server's refusals shown: a partner recommended twice; an unpaid stage cannot be invoiced. */
    @Test
    public void serverRefusalsAreShown() throws Exception {
        // The same partner is submitted from two fresh screens; the second reply is refused with
        // the duplicate message, and the store keeps only the first.
        for (int i = 0; i < 2; i++) {
            fillPartner(AppTestSupport.open(RecommendSettledActivity.class, new Intent()), "周八", "蓝海设计有限公司", "13512345678");
        }
        assertEquals("该联系人已被推荐", ShadowToast.getTextOfLatestToast());
        assertEquals(1, state().recommendations.size());

        MineCompanyActivity company = AppTestSupport.open(MineCompanyActivity.class, new Intent());
        // tv_maked on the company screen acts on the unpaid stage at index 2; the toast shows the
        // refusal and its invoiceStatus stays 1.
        company.findViewById(R.id.tv_maked).performClick();
        assertEquals("未交费", ShadowToast.getTextOfLatestToast());
        assertEquals(1, state().costs.get(2).get("invoiceStatus").getAsInt());
    }

    // ------------------------------------------------------------------ helpers

    private static void fillPartner(RecommendSettledActivity recommend, String name, String company, String phone) throws Exception {
        ((EditText) recommend.findViewById(R.id.et_berecom_name)).setText(name);
        ((EditText) recommend.findViewById(R.id.et_berecom_id)).setText(company);
        ((EditText) recommend.findViewById(R.id.et_berecom_phone)).setText(phone);
        // Settling after the click lets the reply arrive, so callers can read the started Intent,
        // a toast or the stored records straight after.
        byText(recommend, "提交推荐").performClick();
        AppTestSupport.settle();
    }

    /**
     * Clicks confirm_btn on the most recently shown dialog, so it must follow a step that opened a
     * confirmation dialog.
     */
    private static void confirm() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppTestSupport.settle();
    }
}
