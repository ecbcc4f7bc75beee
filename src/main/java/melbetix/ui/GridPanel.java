package melbetix.ui;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * <p>The <code>GridPanel</code> panel, which can paint a grid of thin lines over its background <br>
 */
public class GridPanel extends JPanel{

	private boolean grid;

	/**
	 * Turns the grid on or off.
	 *
	 * @param grid true to paint the grid
	 */
	public void setGrid(boolean grid){
		this.grid = grid;
		repaint();
	}

	/**
	 * Paints the background and, when on, the grid.
	 *
	 * @param g the graphics to paint with
	 */
	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		if (grid){
			g.setColor(getBackground().darker());
			for (int x = 0; x < getWidth(); x += 20)
				g.drawLine(x, 0, x, getHeight());
			for (int y = 0; y < getHeight(); y += 20)
				g.drawLine(0, y, getWidth(), y);
		}
	}
}
