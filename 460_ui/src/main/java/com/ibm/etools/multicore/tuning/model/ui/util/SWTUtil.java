package com.ibm.etools.multicore.tuning.model.ui.util;

import com.ibm.etools.multicore.tuning.model.ui.Activator;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;

/**
 * A bucket of commonly used SWT utility methods
 */
public class SWTUtil {

	/**
	 * There are no instances of this class; it is a utility class.
	 */
	private SWTUtil() {
	}
	
	private static class ResultHolder<T> {
		private T result;
		public void setResult(T result) {
			this.result = result;
		}
		public T getResult() {
			return this.result;
		}
	}
	
	/**
	 * Executes the given callable synchronously in the given SWT thread and returns the result.
	 * This method is helpful for converting asynchronous calls to individual synchronous calls when
	 * needed, making synchronicity a caller choice.
	 * @param <T> the return type of the method. 
	 * @param display the SWT thread. If you are not sure, call {@link Display#getDefault()} to get
	 * the SWT thread. 
	 * @param callable the Callable to execute
	 * @return the return value of the Callable's {@link Callable#call() call()} method
	 */
	public static <T> T syncExec(Display display, final Callable<T> callable) {
		// The holder lets the anonymous Runnable pass a value back, because captured locals must
		// be final.
		final ResultHolder<T> result = new ResultHolder<T>();

		display.syncExec(new Runnable() {
			public void run() {
				try {
					result.setResult(callable.call());
				} catch (Exception e) {
					// A checked exception from the callable is wrapped so it can leave the
					// Runnable; syncExec then rethrows it to the caller.
					throw new RuntimeException(e);
				}
			}
		});

		return result.getResult();
	}

	/**
	 * Given a font, creates a new font with the same family and weight as the given font but also
	 * having bold style.
	 * 
	 * @param font
	 *            the base font
	 * @return a new bold font, a copy of the old font but also having bold style
	 */
	public static Font makeBold(Font font) {
		// Only the first FontData entry is used. The caller owns the returned font and must
		// dispose it.
		FontData fontData = font.getFontData()[0];
		Font bolded = new Font(font.getDevice(), fontData.getName(), fontData.getHeight(), fontData
				.getStyle()
				| SWT.BOLD);
		return bolded;
	}

	/**
	 * Given a font, creates a new font with the same family and weight and size as the given 
	 * font but also having italic style.
	 * 
	 * @param font
	 *            the base font
	 * @return a new italic font, a copy of the old font but also having italic style
	 */
	public static Font makeItalic(Font font) {
		FontData fontData = font.getFontData()[0];
		Font italic = new Font(font.getDevice(), fontData.getName(), fontData.getHeight(), fontData
				.getStyle()
				| SWT.ITALIC);
		return italic;
	}

	/**
	 * Starts an animation of a spinning circle
	 * 
	 * @param label
	 *            the component whose image to set
	 */
	public static void animateBusyImage(Label label) {
		// Use an image loader to extract each individual given image
		// frame of the GIF file and store the resulting collection
		// of images in an array.
		ImageLoader loader = new ImageLoader();
		// The frames are loaded from this plug-in's bundle; if the file cannot be opened, the
		// error is logged and no animation starts.
		Bundle bundle = Activator.getDefault().getBundle();
		InputStream in;
		try {
			in = FileLocator.openStream(bundle, new Path("icons/elcl16/icon_animated_busy.gif"), //$NON-NLS-1$
					false);
		} catch (IOException e) {
			Activator.logError(e.getMessage(), e);
			return;
		}
		// Each GIF frame becomes its own Image on the label's display, and these images are freed
		// only by the dispose listener below.
		ImageData[] imageDatas = loader.load(in);
		final Image[] images = new Image[imageDatas.length];
		for (int i = 0; i < imageDatas.length; i++) {
			images[i] = new Image(label.getDisplay(), imageDatas[i]);
		}

		try {
			// If closing fails, the method returns before the listener is registered, so the
			// images just created are never disposed.
			in.close();
		} catch (IOException e) {
			Activator.logError(e.getMessage(), e);
			return;
		}

		// The frames are shown in turn every 120 ms until the label is disposed (Eclipse 4.26 no longer has the
		// workbench's internal AnimationEngine; the display's timer draws them instead).
		final Display display = label.getDisplay();
		final Label target = label;
		final Runnable engine = new Runnable() {
			private int frame = 0;
			public void run() {
				if (target.isDisposed()) {
					return;
				}
				target.setImage(images[frame]);
				frame = (frame + 1) % images.length;
				display.timerExec(120, this);
			}
		};
		if (images.length > 0) {
			display.timerExec(0, engine);
		}

		// Stop the animation and free the frame images when the label is disposed.
		label.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				display.timerExec(-1, engine);
				for (Image image : images) {
					image.dispose();
				}
			}
		});
	}
}
