/*
 * Callbacks reporting whether the cursor position can take an uyir mai letter.
 */
package in.syrevio.tamilrebus.customui;

public interface OnTamilEditTouchListener {
	public void onCanAcceptUyirMai();
	public void onCantAcceptUyirMai();
}
