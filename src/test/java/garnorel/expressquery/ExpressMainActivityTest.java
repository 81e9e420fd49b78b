/*
 * Robolectric tests that drive ExpressMainActivity through clicks, menu calls, key events and
 * dialog buttons, then check list sizes, view visibility, button backgrounds, recorded intents and
 * whether the activity is finishing. JUnit builds a new instance for each test, so every test
 * starts from a freshly set up activity showing the common list. The static helpers row and
 * answerLatestDialog are also imported by QueryTest.
 */
package garnorel.expressquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExpressMainActivityTest {

	/**
	 * Set up to the resumed state before any test body runs, so its views are already laid out and
	 * filled.
	 */
	private final ExpressMainActivity activity = Robolectric.setupActivity(ExpressMainActivity.class);
	/**
	 * Looked up once. Later assertions read its count again after each click, so they see the rows
	 * it holds at that moment.
	 */
	private final ListView list = activity.findViewById(R.id.company_list_listview);

	/** The README's start command: opens the manifest's launcher activity and prints its list. */
	@Test
	public void launcherListsTheCommonCompanies() throws Exception {
		// Asks the package manager for the launch intent instead of naming the class, so the
		// assertion below proves which activity the manifest launches.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("garnorel.expressquery");
		// If the manifest declared no launcher, launch is null and this line throws
		// NullPointerException before any assertion runs.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity started = Robolectric.buildActivity(launcher, launch).setup().get();
		ListView rows = started.findViewById(R.id.company_list_listview);
		System.out.println(started.getTitle() + " (" + launcher.getSimpleName() + "):");
		for (int i = 0; i < rows.getCount(); i++) {
			Map<?, ?> row = row(rows, i);
			// Each row is a map keyed by title, name, info and phone. The printout is only for
			// reading, and the assertions follow.
			System.out.println("  " + row.get("title") + " " + row.get("name") + " " + row.get("info") + " " + row.get("phone"));
		}
		assertEquals(ExpressMainActivity.class, launcher);
		assertEquals(11, rows.getCount());
		// The common list has 11 rows, so position 10 is its last.
		assertEquals("中铁快运", row(rows, 10).get("name"));
	}

	@Test
	public void allAndCommonButtonsSwitchListsAndSearchBox() {
		View search = activity.findViewById(R.id.search_input_edit);
		View all = activity.findViewById(R.id.all_btn);
		View common = activity.findViewById(R.id.common_btn);
		// Starts in the common view, where the search box is hidden.
		assertEquals(View.GONE, search.getVisibility());

		all.performClick();
		// The full list has 71 rows and shows the search box. The pressed and normal backgrounds
		// swap between the two buttons.
		assertEquals(71, list.getCount());
		assertEquals(View.VISIBLE, search.getVisibility());
		assertEquals(R.drawable.all_btn_press, shadowOf(all.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.common_btn_normal, shadowOf(common.getBackground()).getCreatedFromResId());

		common.performClick();
		assertEquals(11, list.getCount());
		assertEquals(View.GONE, search.getVisibility());
		assertEquals(R.drawable.common_btn_press, shadowOf(common.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.all_btn_normal, shadowOf(all.getBackground()).getCreatedFromResId());
	}

	@Test
	public void searchFiltersByShortNameFragment() {
		activity.findViewById(R.id.all_btn).performClick();
		TextView search = activity.findViewById(R.id.search_input_edit);
		// Setting the text alone refilters the list. For example, "feng" leaves 7 rows, and each
		// row's info contains that fragment.
		search.setText("feng");
		assertEquals(7, list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			assertTrue(((String) row(list, i).get("info")).contains("feng"));
		}
		search.setText("nosuchcompany");
		// A fragment that matches nothing empties the list rather than falling back to the full
		// list.
		assertEquals(0, list.getCount());
	}

	@Test
	public void tappingACompanyOpensItsQueryScreen() {
		// Position 2 of the common list is the company checked below. The shadow records the
		// started intent instead of launching it, so the test builds the query screen from that
		// intent.
		shadowOf(list).performItemClick(2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExpressQueryActivity.class.getName(), intent.getComponent().getClassName());

		Activity query = Robolectric.buildActivity(ExpressQueryActivity.class, intent).setup().get();
		assertEquals("快递查询(顺丰快递)", ((TextView) query.findViewById(R.id.query_title)).getText().toString());
		assertEquals("4008-111-111", ((TextView) query.findViewById(R.id.company_phone)).getText().toString());
		assertEquals("http://www.sf-express.com", ((TextView) query.findViewById(R.id.company_url)).getText().toString());
		ImageView logo = query.findViewById(R.id.company_logo_image);
		assertEquals(R.drawable.shunfeng, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void exitAsksAndFinishesOnlyOnConfirm() {
		// The exit area asks for confirmation first. Answering negative leaves the activity
		// running.
		activity.findViewById(R.id.company_list_activity_exit_linearlayout).performClick();
		answerLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		// RoboMenu stands in for a real menu. The activity adds its items here, with exit at
		// Menu.FIRST.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("退出", menu.findItem(Menu.FIRST).getTitle().toString());
		activity.onOptionsItemSelected(menu.findItem(Menu.FIRST));
		answerLatestDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		// Back takes both a down and an up event. After them the activity still runs until the
		// dialog is confirmed.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		answerLatestDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutMenuItemShowsTheAboutDialog() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("关于", menu.findItem(Menu.FIRST + 1).getTitle().toString());
		activity.onOptionsItemSelected(menu.findItem(Menu.FIRST + 1));
		// The item at Menu.FIRST + 1 opens a dialog containing the view R.id.about.
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.about));
	}

	static Map<?, ?> row(ListView list, int position) {
		// The cast is unchecked, so a ClassCastException comes only when the caller uses the map's
		// contents, and only if the adapter holds something other than maps.
		return (Map<?, ?>) list.getItemAtPosition(position);
	}

	/** Checks that a dialog is showing and presses one of its buttons. */
	static void answerLatestDialog(int button) {
		// Fails with ClassCastException if the latest dialog is not an AlertDialog, or with
		// NullPointerException if no dialog was shown.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Runs the queued main-thread work so the dismissal and the button's handler have taken
		// effect before the checks that follow.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
