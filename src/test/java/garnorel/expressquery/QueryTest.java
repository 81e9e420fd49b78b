/*
 * End-to-end tests of the query flow. Before each test, three tab-separated trace lines go into a
 * temporary file, TrackingServer serves them on a free port, and ConstValue.QUERY_URL is pointed
 * at it. Each test opens the query screen from the main screen, submits a number, and checks the
 * started intents, toasts and the rows stored in query_info and query_history. The request runs on
 * another thread, so awaitReply alternates running the main looper with short sleeps until the
 * reply shows up as a started screen or a new toast.
 */
package garnorel.expressquery;

import static garnorel.expressquery.ExpressMainActivityTest.answerLatestDialog;
import static garnorel.expressquery.ExpressMainActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import database.DatabaseHelper;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tracking.TrackingServer;
import util.ConstValue;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {
	/**
	 * The tracking number that the data file holds two lines for, both under shunfeng.
	 */
	private static final String NU = "102345678901";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private final ExpressMainActivity main = Robolectric.setupActivity(ExpressMainActivity.class);

	@Before
	public void startTrackingServer() throws Exception {
		Path data = folder.newFile("parcels.tsv").toPath();
		// Two lines for NU and one yuantong line. The history test later queries that yuantong
		// number again.
		Files.write(data, ("shunfeng\t" + NU + "\t1\t2026-12-01 09:12:00\t已收件\n"
				+ "shunfeng\t" + NU + "\t2\t2026-12-02 08:05:00\t正在派送\n"
				+ "yuantong\t880012345678\t3\t2026-11-28 14:30:00\t已签收\n").getBytes(StandardCharsets.UTF_8));
		// Port 0 takes any free port, and the real one is read back to build the URL.
		server = TrackingServer.start(0, data);
		// QUERY_URL is a shared static, so every test resets it here, and the charset test points
		// it at its own server.
		ConstValue.QUERY_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/query";
	}

	@After
	public void stopTrackingServer() {
		server.stop(0);
	}

	/** The query screen for 顺丰快递, opened by tapping its row on the main screen. */
	private ExpressQueryActivity queryScreen() {
		// Position 2 is the company whose short name the server's lines use.
		shadowOf((ListView) main.findViewById(R.id.company_list_listview)).performItemClick(2);
		// Taking the recorded intent here consumes it, so later reads of main's next started
		// activity see only newer starts.
		return Robolectric.buildActivity(ExpressQueryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static Intent query(ExpressQueryActivity screen, String number, String desc) throws InterruptedException {
		((TextView) screen.findViewById(R.id.query_form_nu)).setText(number);
		((TextView) screen.findViewById(R.id.query_form_desc)).setText(desc);
		screen.findViewById(R.id.query_btn).performClick();
		// Returns the started intent, or null if the reply only produced a toast.
		return awaitReply(screen);
	}

	/**
	 * The request runs off the main thread, so the tap returns before the reply is handled; this
	 * then runs the main thread until the reply opens a screen or shows a toast.
	 */
	private static Intent awaitReply(Activity screen) throws InterruptedException {
		// Nothing may have started yet, which shows that the tap did not handle the reply on the
		// main thread.
		assertNull(shadowOf(screen).getNextStartedActivity());
		// A baseline, so only a toast shown after this point counts as the reply.
		int toasts = ShadowToast.shownToastCount();
		// Up to 400 rounds with 25 ms sleeps, which is about ten seconds before the test fails.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null || ShadowToast.shownToastCount() > toasts)
				return next;
			Thread.sleep(25);
		}
		throw new AssertionError("no reply handled");
	}

	private static long count(String table, String number) {
		// Opens the app's database by its file name and counts the rows whose query_nu matches.
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "expressqry.db").getReadableDatabase();
		return DatabaseUtils.queryNumEntries(db, table, "query_nu=?", new String[] { number });
	}

	@Test
	public void emptyNumberMarksTheFieldAndSendsNothing() {
		ExpressQueryActivity screen = queryScreen();
		((TextView) screen.findViewById(R.id.query_form_desc)).setText("gift");
		screen.findViewById(R.id.query_btn).performClick();
		// Runs any posted work, so a request or screen start would have shown up before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("请输入快递单据号", ((TextView) screen.findViewById(R.id.query_form_nu)).getError().toString());
		// Confirms that no query_info row was stored for the blank number.
		assertEquals(0, count("query_info", ""));
	}

	@Test
	public void queryStoresTheTraceAndOpensTheResults() throws Exception {
		ExpressQueryActivity screen = queryScreen();
		Intent results = query(screen, NU, "gift");
		assertEquals(QueryResultActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("顺丰快递", results.getStringExtra("company_name"));
		assertEquals("shunfeng", results.getStringExtra("company_little_name"));
		assertEquals(NU, results.getStringExtra("query_nu"));
		// One query_history row per trace line that the server returned for NU.
		assertEquals(2, count("query_history", NU));
		SQLiteDatabase db = new DatabaseHelper(screen, "expressqry.db").getReadableDatabase();
		assertEquals("gift", DatabaseUtils.stringForQuery(db, "select query_desc from query_info where query_nu=?", new String[] { NU }));

		// Repeating the same query keeps one query_info row and two history rows, so re-querying
		// does not duplicate stored data.
		query(screen, NU, "gift");
		assertEquals(1, count("query_info", NU));
		assertEquals(2, count("query_history", NU));
	}

	@Test
	public void numberTheServerDoesNotHoldOpensEmptyResults() throws Exception {
		// The server holds no line for 999 and answers status 0. The app still opens the results
		// screen and stores the query, but no history lines.
		Intent results = query(queryScreen(), "999", "");
		assertEquals(QueryResultActivity.class.getName(), results.getComponent().getClassName());
		assertEquals(1, count("query_info", "999"));
		assertEquals(0, count("query_history", "999"));
	}

	@Test
	public void unreachableServerShowsTheFailureToast() throws Exception {
		// With the server stopped, HttpClient returns null. The failure toast follows, and
		// awaitReply therefore returns null.
		server.stop(0);
		assertNull(query(queryScreen(), NU, ""));
		assertEquals("获取信息失败，请稍后重试!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void numberIsSentEncodedAndTheReplyReadInItsCharset() throws Exception {
		// A one-element array lets the handler lambda hand the received query back to the test.
		final String[] asked = new String[1];
		HttpServer gbk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		gbk.createContext("/query", exchange -> {
			// Decodes the raw query as UTF-8, so the check below sees the number with its space as
			// the app meant it.
			asked[0] = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
			// The body is GBK bytes under a GBK header, so the stored text matches only if the app
			// decodes with the charset the header declares.
			byte[] body = "{\"status\":2,\"data\":[{\"time\":\"2026-12-03 10:00:00\",\"context\":\"已签收\"}]}".getBytes(Charset.forName("GBK"));
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=GBK");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		gbk.start();
		ConstValue.QUERY_URL = "http://127.0.0.1:" + gbk.getAddress().getPort() + "/query";
		try {
			query(queryScreen(), "SF 1023", "");
		} finally {
			gbk.stop(0);
		}
		// Passing asked[0] as the message shows what arrived when the check fails. If no request
		// came, asked[0] is null and contains throws.
		assertTrue(asked[0], asked[0].contains("number=SF 1023"));
		SQLiteDatabase db = new DatabaseHelper(main, "expressqry.db").getReadableDatabase();
		// The trace line's context is stored as that number's query_desc in query_history.
		assertEquals("已签收", DatabaseUtils.stringForQuery(db, "select query_desc from query_history where query_nu=?", new String[] { "SF 1023" }));
	}

	@Test
	public void resultLinesNewestFirstAndSharedBySms() throws Exception {
		Intent intent = query(queryScreen(), NU, "");
		QueryResultActivity results = Robolectric.buildActivity(QueryResultActivity.class, intent).setup().get();
		assertEquals("顺丰快递 " + NU, ((TextView) results.findViewById(R.id.result_title)).getText().toString());
		ListView lines = results.findViewById(R.id.result_list_listview);
		// Newest first: the later of the two lines sits at position 0, and the first-received line
		// at position 1.
		assertEquals("2026-12-02 08:05:00", row(lines, 0).get("time"));
		assertEquals("已收件", row(lines, 1).get("context"));

		shadowOf(lines).performItemClick(0);
		answerLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		// Tapping a line asks first, and answering negative starts nothing.
		assertNull(shadowOf(results).getNextStartedActivity());

		shadowOf(lines).performItemClick(0);
		answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
		Intent sms = shadowOf(results).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		// Confirming starts ACTION_SENDTO to smsto: with no recipient. The body joins the line's
		// time and context with "——".
		assertEquals("2026-12-02 08:05:00——正在派送", sms.getStringExtra("sms_body"));
	}

	@Test
	public void historyListsQueriesNewestFirstAndRequeriesOnConfirm() throws Exception {
		ContentValues older = new ContentValues();
		older.put("company_name", "圆通快递");
		older.put("company_little_name", "yuantong");
		older.put("query_nu", "880012345678");
		older.put("query_time", "2026-01-01 00:00:00");
		// Inserted directly with an earlier query_time, so it should list below the NU query made
		// next.
		new DatabaseHelper(main, "expressqry.db", 2).getWritableDatabase().insert("query_info", null, older);
		query(queryScreen(), NU, "gift");

		main.findViewById(R.id.company_list_activity_record_linearlayout).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		QueryHistoryActivity history = Robolectric.buildActivity(QueryHistoryActivity.class, intent).setup().get();
		ListView rows = history.findViewById(R.id.history_list_listview);
		// Two rows, with NU first as the newer query and its description shown.
		assertEquals(2, rows.getCount());
		assertEquals(NU, row(rows, 0).get("history_no"));
		assertEquals("gift", row(rows, 0).get("history_desc"));

		shadowOf(rows).performItemClick(1);
		answerLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		// Answering negative opens the stored result without asking the server, and the zero
		// history count shows nothing was fetched.
		Intent stored = shadowOf(history).getNextStartedActivity();
		assertEquals(QueryResultActivity.class.getName(), stored.getComponent().getClassName());
		assertEquals("880012345678", stored.getStringExtra("query_nu"));
		assertEquals(0, count("query_history", "880012345678"));

		shadowOf(rows).performItemClick(1);
		// Confirming sends the request; the main thread is not run before the reply is awaited.
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Because the dialog click left the looper unrun, awaitReply's first check also shows that
		// the requery did not start results synchronously.
		Intent requeried = awaitReply(history);
		assertEquals("yuantong", requeried.getStringExtra("company_little_name"));
		assertEquals(1, count("query_history", "880012345678"));
		// The server's one yuantong line gives one history row, and the stored query stays a
		// single query_info row.
		assertEquals(1, count("query_info", "880012345678"));
	}

	@Test
	public void backAreasFinishTheirScreens() throws Exception {
		ExpressQueryActivity screen = queryScreen();
		Intent intent = query(screen, NU, "");
		Activity results = Robolectric.buildActivity(QueryResultActivity.class, intent).setup().get();
		// The history screen opens without an intent here, since only its back area is checked.
		Activity history = Robolectric.setupActivity(QueryHistoryActivity.class);
		screen.findViewById(R.id.query_activity_back_linearlayout).performClick();
		results.findViewById(R.id.result_list_activity_back_linearlayout).performClick();
		history.findViewById(R.id.history_list_activity_back_linearlayout).performClick();
		// Each back area finishes only its own screen, and all three are checked together.
		assertTrue(screen.isFinishing() && results.isFinishing() && history.isFinishing());
	}
}
