/**
 * Stores the latest pointer press position, and whether the pointer is down, in static fields to
 * be polled. Drags are ignored, and a release keeps the last position.
 */
final class TouchCanvas extends ArcadeCanvas
{
	public static int pointerX;
	public static int pointerY;
	public static int pointerDown;
	
	TouchCanvas() 
	{
		this.hasPointerEvents();
		this.hasPointerMotionEvents();
	}
	
	protected final void pointerPressed(int x, int y)
	{
		TouchCanvas.pointerX = x;
		TouchCanvas.pointerY = y;
		TouchCanvas.pointerDown = 1;
	}
	
	protected final void pointerReleased(int x, int y)
	{
		TouchCanvas.pointerDown = 0;
	}
	
	protected final void pointerDragged(int x, int y) { }
}
