package com.ixderex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone the app runs on here: it starts the app from the launcher intent, follows the
 * activities it opens and closes (handing results back), and taps, types and waits as a person
 * would. The start command and the tests both drive the app through it.
 */
public class Phone {

	/** One open screen, with the request code it was started for (-1: none). */
	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
			this.controller = controller;
			this.intent = intent;
			this.requestCode = requestCode;
		}
	}

	private final List<Screen> screens = new ArrayList<Screen>();
	/** Intents for other apps (picker, camera, installer) that the app started. */
	public final List<Intent> external = new ArrayList<Intent>();
	private final Application app = RuntimeEnvironment.getApplication();
	private String lastToast;
	private int shownExternal;

	/** Starts the app as the launcher does. */
	public Phone launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		main.setClassName(app, found.get(0).activityInfo.name);
		return start(main);
	}

	/**
	 * Starts the app anew from the launcher intent, as a tap on its icon does once its screens have
	 * gone (stored preferences stay), and returns once the first screen has gone or after ms. The
	 * splash goes on at the end of its 2 s fade with the account reply it has by then. The frames
	 * would run that whole fade while the app is set up; here they wait for the phone's clock, which
	 * runs no faster than real time, so the server's reply has those 2 s, as on a phone.
	 */
	public Phone relaunch(long ms) {
		ShadowChoreographer.setPaused(true);
		try {
			launch();
			String first = current().getClass().getName();
			for (long t = 0; t < ms && current() != null && current().getClass().getName().equals(first); t += 100) {
				waitMs(100);
			}
			return this;
		} finally {
			ShadowChoreographer.setPaused(false);
		}
	}

	/** Opens one screen directly, as another screen would. */
	public Phone start(Intent intent) {
		open(intent, -1);
		follow();
		return this;
	}

	public Activity current() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1).controller.get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T current(Class<T> type) {
		Activity now = current();
		if (!type.isInstance(now)) {
			throw new AssertionError("on " + name(now) + ", not " + type.getSimpleName());
		}
		return (T) now;
	}

	/** Lets the app run for ms: the clock moves on and worker threads get real time. */
	public Phone waitMs(long ms) {
		for (long t = 0; t < ms; t += 20) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			follow();
		}
		return this;
	}

	/** Waits until the screen of that type is in front, up to ms. */
	public <T extends Activity> T waitFor(Class<T> type, long ms) {
		for (long t = 0; t < ms && !type.isInstance(current()); t += 100) {
			waitMs(100);
		}
		return current(type);
	}

	public View find(String idName) {
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		if (id == 0) {
			throw new AssertionError("no id " + idName);
		}
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			Dialog d = dialogs.get(i);
			if (d.isShowing() && d.getWindow() != null) {
				View v = d.getWindow().getDecorView().findViewById(id);
				if (v != null) {
					return v;
				}
			}
		}
		View v = current() == null ? null : current().getWindow().getDecorView().findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + idName + " on " + name(current()));
		}
		return v;
	}

	public Phone tap(String idName) {
		View v = find(idName);
		if (!v.performClick()) {
			// a view that reacts to touch only, or whose click its parent takes
			press(idName);
			release(idName);
		}
		return settle();
	}

	/** Taps the shown text (a row or button with no id of the app's own, e.g. a dialog's button). */
	public Phone tapText(String text) {
		List<View> roots = new ArrayList<View>();
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null) {
				roots.add(dialogs.get(i).getWindow().getDecorView());
			}
		}
		if (current() != null) {
			roots.add(current().getWindow().getDecorView());
		}
		for (View root : roots) {
			View v = withText(root, text);
			// the row or button around the text takes the click
			while (v != null && !v.isClickable() && v.getParent() instanceof View) {
				v = (View) v.getParent();
			}
			if (v != null) {
				v.performClick();
				return settle();
			}
		}
		throw new AssertionError("no text " + text + " on " + name(current()));
	}

	private View withText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public Phone press(String idName) {
		return touch(find(idName), MotionEvent.ACTION_DOWN);
	}

	public Phone release(String idName) {
		return touch(find(idName), MotionEvent.ACTION_UP);
	}

	private Phone touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		return settle();
	}

	public Phone type(String idName, String text) {
		((TextView) find(idName)).setText(text);
		return settle();
	}

	/** Taps the item at position of a list or grid. */
	public Phone item(String idName, int position) {
		AdapterView<?> list = (AdapterView<?>) find(idName);
		if (position < 0 || position >= list.getCount()) {
			throw new AssertionError("no item " + position + " in " + idName + " (" + list.getCount() + " items)");
		}
		shadowOf(list).populateItems();
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		// populateItems laid the list out at a fixed size: the next frame lays it out anew
		list.requestLayout();
		return settle();
	}

	public Phone back() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				dialogs.get(i).onBackPressed();
				return settle();
			}
		}
		// as the key: screens that take it in onKeyDown see it there
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return settle();
	}

	private Phone settle() {
		shadowOf(Looper.getMainLooper()).idle();
		follow();
		return this;
	}

	/** Opens what the front screen started and closes what finished. */
	public void follow() {
		boolean moved = true;
		while (moved) {
			moved = false;
			Activity now = current();
			if (now == null) {
				return;
			}
			IntentForResult next = shadowOf(now).getNextStartedActivityForResult();
			if (next != null) {
				shadowOf(app).getNextStartedActivity();
				if (next.intent.getComponent() == null) {
					external.add(next.intent);
				} else {
					open(next.intent, next.requestCode);
				}
				moved = true;
			} else if (now.isFinishing()) {
				close();
				moved = true;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent, int requestCode) {
		if (!screens.isEmpty()) {
			Activity last = current();
			if (!last.isFinishing()) {
				screens.get(screens.size() - 1).controller.pause().stop();
			}
		}
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
					intent.getComponent().getClassName());
			ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
			screens.add(new Screen(c, intent, requestCode));
			c.setup();
			// a screen that finished as it started this one goes now
			for (int i = screens.size() - 2; i >= 0; i--) {
				if (screens.get(i).controller.get().isFinishing()) {
					screens.remove(i).controller.pause().stop().destroy();
				}
			}
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void close() {
		Screen done = screens.remove(screens.size() - 1);
		Activity finished = done.controller.get();
		done.controller.pause().stop().destroy();
		// screens below that finished too (finish() right after startActivity) go as well
		while (!screens.isEmpty() && current().isFinishing()) {
			screens.remove(screens.size() - 1).controller.pause().stop().destroy();
		}
		if (screens.isEmpty()) {
			return;
		}
		if (done.requestCode >= 0) {
			shadowOf(current()).receiveResult(done.intent, shadowOf(finished).getResultCode(),
					shadowOf(finished).getResultIntent());
		}
		screens.get(screens.size() - 1).controller.restart().resume();
	}

	/** Closes every open screen, front first, as when the app's task goes away. */
	public void closeAll() {
		while (!screens.isEmpty()) {
			screens.remove(screens.size() - 1).controller.pause().stop().destroy();
		}
	}

	/** The latest toast, once: null when none came since the last call. */
	public String toast() {
		String t = ShadowToast.getTextOfLatestToast();
		if (t == null || t.equals(lastToast) && ShadowToast.shownToastCount() == 0) {
			return null;
		}
		lastToast = t;
		ShadowToast.reset();
		return t;
	}

	/** Every text that is shown on the front screen and its dialogs, top to bottom. */
	public List<String> texts() {
		List<String> out = new ArrayList<String>();
		if (current() != null) {
			collect(current().getWindow().getDecorView(), out);
		}
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.getWindow() != null) {
				collect(d.getWindow().getDecorView(), out);
			}
		}
		return out;
	}

	private void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Prints the front screen and its texts; with a file name, writes a picture of it too. */
	public void show(PrintStream out, String png) throws IOException {
		out.println("== " + name(current()));
		String t = toast();
		if (t != null) {
			out.println("toast: " + t);
		}
		for (; shownExternal < external.size(); shownExternal++) {
			Intent i = external.get(shownExternal);
			out.println("asked another app: " + i.getAction() + (i.getType() == null ? "" : " " + i.getType())
					+ (i.getData() == null ? "" : " " + i.getData()));
		}
		for (String s : texts()) {
			out.println("  " + s);
		}
		if (png != null && current() != null) {
			View root = current().getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			c.drawColor(Color.WHITE);
			root.draw(c);
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && d.getWindow() != null) {
					View dv = d.getWindow().getDecorView();
					c.drawColor(0x80000000);
					c.save();
					c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
					c.clipRect(0, 0, dv.getWidth(), dv.getHeight());
					c.drawColor(Color.WHITE);
					dv.draw(c);
					c.restore();
				}
			}
			try (FileOutputStream f = new FileOutputStream(png)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, f);
			}
			out.println("picture: " + png);
		}
	}

	private static String name(Activity a) {
		return a == null ? "(no screen)" : a.getClass().getSimpleName();
	}
}
