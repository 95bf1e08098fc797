/*
 * Draws audio levels as a scrollable waveform. setAudioSource copies the rate, frame size and
 * levels from an AudioSource, then derives scale, offset and range so the levels map to roughly 0
 * to 1. onDraw walks quarter-pixel columns from scrollX, draws grid lines where the whole second
 * changes, centres the interpolated level in each column and fills the rest with the highlight
 * colour. Subclasses supply pixels per frame, setup, overlay and a load callback. Until a source
 * is set, nothing is drawn.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the waveform in quarter-pixel columns. Subclasses supply the pixels per frame, the overlay
 * and the setup done in init.
 */
public abstract class WaveformView<T extends OnFrameDrawnListener> extends View {

	/** Factor applied to the smoothed values before normalization */
	protected float scale;
	/** Range between the lower and upper trimmed levels */
	protected float range;
	/** Lower level subtracted from the scaled values */
	protected float offset;

	public float density;
	public float pinchSpan;
	private boolean initialized;

	/**
	 * Told after each draw that had data; may be null.
	 */
	public T listener;

	/**
	 * While null, onDraw draws nothing and getFitZoom returns 0.
	 */
	protected AudioSource data;
	/**
	 * valueCount, not the array length, bounds every read.
	 */
	protected int[] values;
	protected int valueCount;
	protected int sampleRate;
	protected int samplesPerFrame;
	/** Pixels hidden by the start of the waveform */
	protected int scrollX;

	/**
	 * Defaults that readAttributes may replace; the paints copy these after that call.
	 */
	private int gridColor = 0xFF000000;
	private int waveColor = 0xFF000000;
	private int highlightColor = 0xFFFFFFFF;

	private Paint gridPaint;
	private Paint wavePaint;
	private Paint highlightPaint;

	/**
	 * The constructor that does the work, reached from the public one through the byte overload.
	 * Attributes are read before the paints are built so styled colours apply, and init runs last.
	 */
	private WaveformView(Context context, AttributeSet attributeSet, char unused) {
		super(context, attributeSet, 0, 0);

		readAttributes(attributeSet);

		// init gets the view's own context, not the argument.
		context = getContext();

		setFocusable(false);

		gridPaint = new Paint();
		gridPaint.setAntiAlias(false);
		gridPaint.setColor(gridColor);

		wavePaint = new Paint();
		wavePaint.setAntiAlias(false);
		wavePaint.setColor(waveColor);

		highlightPaint = new Paint();
		highlightPaint.setAntiAlias(false);
		highlightPaint.setColor(highlightColor);

		data = null;
		scrollX = 0;
		density = 1.0F;
		initialized = false;

		// Called during construction, so subclass field initializers have not run yet when init
		// executes.
		init(context);
	}

	protected abstract void init(Context context);

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (data == null) {
			return;
		}

		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();
		// Example: 1000 values at 2 pixels per frame scrolled by 300 gives 1700. It goes negative
		// when scrolled past the end; then no column is drawn and the fill covers the view.
		final int contentWidth = (int) (getPixelsPerFrame() * valueCount - scrollX);

		final int half = height / 2;

		final int widthToDraw = contentWidth > width ? width : contentWidth;

		final double timePerPixel = pixelsToTime(1);
		// When one pixel spans more than 0.02 s, grid lines are drawn only at multiples of 5
		// seconds.
		final boolean ticks10Hz = timePerPixel > 0.02;

		final int visibleStartInUnits = scrollX;

		// Seconds at the left edge; the integer part marks which second a column falls in.
		double time = visibleStartInUnits * timePerPixel;
		int previousTime = (int) time;

		float x = 0.0F;
		while (x < widthToDraw) {
			time += timePerPixel * 0.25;
			final int currentTime = (int) time;
			if (currentTime != previousTime) {
				if (!ticks10Hz || currentTime % 5 == 0) {
					// Lines sit one pixel right of the column where the second changed.
					final float gridX = x + 1.0F;
					canvas.drawLine(gridX, 0.0F, gridX, height, gridPaint);
				}

				previousTime = currentTime;
			}

			final Paint paint = getPaintFor(x, time);
			drawTick(canvas, x, height, half, paint);

			x += 0.25F;

			// Throws a RuntimeException once x passes 10000, so content wider than that cannot be
			// drawn.
			if (x > 10000.0F) {
				throw new RuntimeException();
			}
		}

		// Pixels past the end of the waveform get highlight lines, also in quarter steps.
		for (float fillX = widthToDraw; fillX < width; fillX += 0.25F) {
			drawVerticalLine(canvas, fillX, 0, height, highlightPaint);
		}

		drawOverlay(canvas);

		if (listener != null) {
			listener.onFrameDrawn();
		}
	}

	/**
	 * Multiplies the given factor by the number of values.
	 */
	public final int toPixelX(float x) {
		return (int) (x * valueCount);
	}

	/**
	 * Returns the full width of the waveform in pixels.
	 */
	public final int getPixelWidth() {
		// Truncated, e.g. 1000 values at 1.5 pixels per frame give 1500.
		return toPixelX(getPixelsPerFrame());
	}

	/**
	 * Returns {@link #getPixelWidth()}.
	 */
	public final int getMaxPosition() {
		return getPixelWidth();
	}

	/**
	 * Returns the number of value frames corresponding to the given time in seconds.
	 */
	public final int secondsToFrames(double seconds) {
		// Unlike secondsToPosition, this ignores getPixelsPerFrame. The +0.5 rounds to nearest only
		// for non-negative inputs.
		return (int) (seconds * sampleRate / samplesPerFrame + 0.5);
	}

	/**
	 * Returns the number of pixels corresponding to the given duration.
	 */
	public final int secondsToPosition(double duration) {
		// Example: 1 s at 44100 Hz, 1024 samples per frame and 2 pixels per frame gives 86.13,
		// rounded to 86.
		return (int) (getPixelsPerFrame() * duration * sampleRate
				/ samplesPerFrame + 0.5);
	}

	public final double pixelsToTime(int pixels) {
		// Example: 1000 samples per frame, sampleRate 100 and 2 pixels per frame give 5 s per pixel.
		return (double) pixels * samplesPerFrame / (sampleRate * getPixelsPerFrame());
	}

	/**
	 * Returns the number of pixels corresponding to the given number of
	 * milliseconds.
	 */
	public final int millisToPixels(int ms) {
		// Example: 500 ms with 44100 Hz, 2 pixels per frame and 1024 samples per frame gives
		// 43.07, so 43.
		return (int) ((double) ms * sampleRate * getPixelsPerFrame()
				/ (samplesPerFrame * 1000.0) + 0.5);
	}

	/**
	 * Returns the number of milliseconds corresponding to the given pixel count.
	 */
	public final int pixelsToMillis(int pixelCount) {
		// Inverse of millisToPixels before rounding.
		return (int) ((double) pixelCount * (samplesPerFrame * 1000.0) / (sampleRate * getPixelsPerFrame())
				+ 0.5);
	}

	public final int getOffset() {
		return scrollX;
	}

	public void setDensity(float density) {
		this.density = density;
		invalidate();
	}

	public abstract float getPixelsPerFrame();

	/**
	 * Returns true only when scrollX actually changed.
	 */
	protected boolean scrollTo(int x) {
		if (x < 0) {
			x = 0;
		}

		return updateScroll(x);
	}

	/**
	 * If the view is at least as wide as the waveform, scrolling is pinned to 0. Otherwise the
	 * limit is the overflow plus 200, so the end can move 200 pixels left of the right edge.
	 * Example: 1500 content in a 1000 view allows up to 700.
	 */
	protected boolean updateScroll(int x) {
		if (x < 0) {
			x = 0;
		}

		final int widthInFrames = getMeasuredWidth();
		final int widthInUnits = getPixelWidth();

		if (widthInFrames >= widthInUnits) {
			x = 0;
		} else {
			final int size = widthInUnits - widthInFrames + 200;
			if (x >= size) {
				x = size;
			}
		}

		final boolean changed = scrollX != x;
		scrollX = x;

		return changed;
	}

	protected static void drawVerticalLine(Canvas canvas, float pixelX,
			int fromY, int toY, Paint paint) {
		canvas.drawLine(pixelX, fromY, pixelX, toY, paint);
	}

	/**
	 * Paints the column's background through drawValueLine, then the level centred on half.
	 * Position 0 uses half the first level; a frame boundary uses that frame's level; anything
	 * else interpolates between frame i and i+1. Example: 2 pixels per frame gives 8 parts; at 3.5
	 * i is 1 and part is 14 % 8 = 6.
	 */
	protected void drawTick(Canvas canvas, float x, int height, int half,
			Paint paint) {
		drawValueLine(canvas, x, height, half);

		final int i;
		final float value;
		final float unitsPerPixel = getPixelsPerFrame();
		final float xUnits = scrollX + x;
		if (xUnits == 0.0F) {
			value = getNormalizedValue(0) * 0.5F;
		} else if (xUnits % unitsPerPixel == 0.0F) {
			value = getNormalizedValue((int) (xUnits / unitsPerPixel));
		} else {
			i = xUnits < unitsPerPixel ? 0 : (int) (xUnits / unitsPerPixel);

			float current = getNormalizedValue(i);
			float next = getNormalizedValue(i + 1);
			if (current == next) {
				value = current;
			} else {
				// Interpolate between neighbouring values in quarter-pixel steps
				int partCount = (int) (unitsPerPixel / 0.25F);
				int part = (int) (xUnits / 0.25F) % partCount;
				value = current - (current - next) / partCount * part;
			}
		}

		// A level of 1 reaches half the height; the +1 keeps a zero level visible as one pixel.
		final int dy = (int) (value * getMeasuredHeight() / 2.0F);
		drawVerticalLine(canvas, x, half - dy, half + dy + 1, paint);
	}

	/**
	 * Overridable per-column background; defaults to a full-height highlight line.
	 */
	protected void drawValueLine(Canvas canvas, float x, int height, int half) {
		drawVerticalLine(canvas, x, 0, height, highlightPaint);
	}

	protected abstract void drawOverlay(Canvas canvas);

	/**
	 * Hook for subclasses to choose a paint by position or time.
	 */
	protected Paint getPaintFor(float pixelX, double pixelTime) {
		return wavePaint;
	}

	public final void setListener(T listener) {
		this.listener = listener;
	}

	/**
	 * Index is clamped to the last value; inner values average three neighbours, the ends two.
	 * Example: 3, 6, 9 at index 1 gives 6.
	 */
	private float getSmoothedValue(int i) {
		final int last = valueCount - 1;
		i = last < i ? last : i;

		if (valueCount < 2) {
			return (float) values[i];
		} else if (i == 0) {
			return values[0] / 2.0F + values[1] / 2.0F;
		} else if (i == last) {
			return values[valueCount - 2] / 2.0F + values[last] / 2.0F;
		}

		return values[i - 1] / 3.0F + values[i] / 3.0F + values[i + 1] / 3.0F;
	}

	public final void setAudioSource(AudioSource data) {
		this.data = data;
		if (this.data == null) {
			return;
		}

		sampleRate = data.getSampleRate();
		samplesPerFrame = data.getSamplesPerFrame();
		values = data.getValues();
		valueCount = data.getValueCount();

		// Starting at 1 keeps scale at 1 for quiet data.
		float maxRms = 1.0F;
		for (int i = 0; i < valueCount; i++) {
			final float rms = getSmoothedValue(i);
			if (rms > maxRms) {
				maxRms = rms;
			}
		}

		scale = 1.0F;

		final boolean tooHigh = maxRms > 0xFF;
		if (tooHigh) {
			// Brings the peak to 255, e.g. a 510 peak gives 0.5.
			scale = 255.0F / maxRms;
		}

		// Histogram of the levels, used to trim the quietest and loudest values
		float maxLevel = 0.0F;
		// 256 bins; each level is clamped to 0..255 before counting.
		final int[] histogram = new int[256];
		for (int i = 0; i < valueCount; i++) {
			int value = tooHigh ? (int) (getSmoothedValue(i) * scale)
					: (int) getSmoothedValue(i);
			value = value < 0 ? 0 : value;
			value = value > 255 ? 0xFF : value;

			if (value > maxLevel) {
				maxLevel = value;
			}

			histogram[value]++;
		}

		offset = 0.0F;
		int total = 0;
		// Rises from 0 until at least a twentieth of the values is counted, e.g. 50 of 1000;
		// offset ends one past the bin that crossed.
		while (offset < 255 && total < valueCount / 20) {
			total += histogram[(int) offset];
			offset++;
		}

		int topTotal = 0;
		// Falls from the peak until a hundredth is counted, stopping at 2.
		while (maxLevel > 2 && topTotal < valueCount / 100) {
			topTotal += histogram[(int) maxLevel];
			maxLevel--;
		}

		// Zero or negative when the trimmed levels meet, which getNormalizedValue handles by
		// dividing by 255.
		range = maxLevel - offset;

		// Lower the scale until every normalized value fits in [-1, 1]
		final float threshold = getThreshold();
		// On the first level outside [-1, 1] scale drops by 0.001 and the scan resumes at that
		// same index. It stops once scale falls below getThreshold even if levels still exceed the
		// range.
		boolean repeat = false;
		int i = 0;

		while (!repeat && scale >= threshold) {
			while (i < valueCount) {
				final float value = getNormalizedValue(i);
				if (value > 1.0F || value < -1.0F) {
					scale -= 0.001F;
					break;
				}

				i++;
			}

			if (i < valueCount) {
				continue;
			}

			repeat = true;
		}

		// Runs after scale, offset and range are final.
		onDataLoaded();
		this.initialized = true;
	}

	/**
	 * Lowest scale the fitting loop may reach; overridable.
	 */
	protected float getThreshold() {
		return 0.5F;
	}

	protected abstract void onDataLoaded();

	private float getNormalizedValue(int i) {
		// Without a range between the levels (a steady sound), the level itself is drawn.
		final float value = range > 0 ? (getSmoothedValue(i) * scale - offset) / range
				: getSmoothedValue(i) * scale / 255;
		// Values below offset draw as silence.
		return value < 0.0 ? 0 : value;
	}

	/**
	 * Tries pixels per frame from 0.5 in steps of 0.25 up to 6 and returns the last that stays
	 * narrower than the view. Example: 400 values, width 1000: 2.5 gives 1000, so 2.25 (900) is
	 * returned.
	 */
	protected final float getFitZoom() {
		if (data == null) {
			return 0.0F;
		}

		if (valueCount <= 0) {
			return 0.0F;
		}

		final int width = getMeasuredWidth();
		if (width <= 0) {
			return 0.0F;
		}

		float newZoom = 0.5F;
		int contentWidth = (int) (valueCount * newZoom);
		while (contentWidth < width) {
			newZoom += 0.25F;
			if (newZoom <= 6.0F) {
				contentWidth = (int) (valueCount * newZoom);
			} else {
				break;
			}
		}

		return newZoom > 0.5F ? newZoom - 0.25F : newZoom;
	}

	/**
	 * Colours are read as resource ids; a missing attribute or a plain colour literal yields -1
	 * and keeps the default.
	 */
	protected void readAttributes(AttributeSet attributeSet) {
		if (attributeSet == null) {
			return;
		}

		final Context context = getContext();
		final TypedArray array = context.obtainStyledAttributes(attributeSet,
				R.styleable.WaveformView);

		final int gridColorId = array.getResourceId(R.styleable.WaveformView_wv1GridColor, -1);
		final int waveColorId = array.getResourceId(R.styleable.WaveformView_wv6WaveColor, -1);
		final int highlightColorId = array.getResourceId(R.styleable.WaveformView_wv5HighlightColor, -1);
		// Recycled once the ids are copied, before they are resolved.
		array.recycle();

		Resources r = getResources();
		if (gridColorId != -1) {
			gridColor = r.getColor(gridColorId);
		}

		if (waveColorId != -1) {
			waveColor = r.getColor(waveColorId);
		}

		if (highlightColorId != -1) {
			highlightColor = r.getColor(highlightColorId);
		}
	}

	/**
	 * Passes through the byte overload to the char one that does the work.
	 */
	public WaveformView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, (byte) 0);
	}

	private WaveformView(Context context, AttributeSet attributeSet, byte unused) {
		this(context, attributeSet, '\0');
	}
}
