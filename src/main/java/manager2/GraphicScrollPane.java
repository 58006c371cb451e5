/*
 * Scroll pane that draws a logo image in its lower-left corner behind its normal content. Several
 * logo icons are loaded from classpath resources when an instance is created, and paintComponent
 * paints one of them 40 pixels above the bottom edge before letting JScrollPane paint on top.
 * Clearing opacity on every paint stops the superclass from filling the background over the logo.
 */
package manager2;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

public class GraphicScrollPane extends JScrollPane
{    
	final ImageIcon imageIcon = new ImageIcon(Manager2.class.getResource("images/forza.gif"));
	Image image = imageIcon.getImage(); 

	final ImageIcon imageIcon2 = new ImageIcon(Manager2.class.getResource("images/Logo-NITRAM-ok11204.gif"));
	Image image2 = imageIcon2.getImage();
	
	final ImageIcon imageIconPowerTrack = new ImageIcon(Manager2.class.getResource("images/PowerTrackBench.gif"));
	Image imagePowerTrack = imageIconPowerTrack.getImage();
	
	final ImageIcon imageIconBestIT = new ImageIcon(Manager2.class.getResource("images/iBall_Track_Bench.gif"));
	Image imageBestIT = imageIconBestIT.getImage();
	
	final ImageIcon imageIconEVERConquer = new ImageIcon(Manager2.class.getResource("images/EVER_Conquer.gif"));
	Image imageEVERConquer = imageIconEVERConquer.getImage();
	
	private final ImageIcon imageIconRiello = new ImageIcon(Manager2.class.getResource("images/Riello.gif"));
	private Image imageRiello = imageIconRiello.getImage(); 
	
	private final ImageIcon imageIconPowerWalker = new ImageIcon(Manager2.class.getResource("images/PowerWalker.gif"));
	private Image imagePowerWalker = imageIconPowerWalker.getImage();
	
	private final ImageIcon imageIconBelkin = new ImageIcon(Manager2.class.getResource("images/BelkinWordmark.gif"));
	private Image imageBelkin = imageIconBelkin.getImage();
	
	final ImageIcon imageIconBorri = new ImageIcon(Manager2.class.getResource("images/bi/Borri-logo.gif"));
	Image imageBorri = imageIconBorri.getImage();

	/**
	 * These icons load through mautil.loadIcon instead of Manager2 class resources.
	 */
	private final ImageIcon imageIconAbb = mautil.loadIcon("images/abb.gif");
	private final ImageIcon imageIconTarox = mautil.loadIcon("images/tarox.jpg");
	private final ImageIcon imageIconSps = mautil.loadIcon("images/sps.gif");
	
	@Override
	public void paintComponent(Graphics g)
	{		
		setOpaque(false);
		if(Manager2.osName == 8) {
		}
		else if(Manager2.osName == 24) {
		}

		drawImage(g, imageIconSps, 40);
		// Runs after the logo is drawn, so the pane's own content and borders appear over it.
		super.paintComponent(g);
	}

	/**
	 * Places the icon 10 px from the left edge with a fixed 10 px gap between its bottom and the
	 * pane's bottom.
	 */
	private void drawImage(Graphics g, ImageIcon icon) {
		g.drawImage(icon.getImage(), 10, this.getHeight() - icon.getIconHeight() - 10, this);
	}
	
	/**
	 * Same placement with the bottom gap given as h; for example a 30 px tall icon in a 200 px
	 * tall pane with h 40 is drawn at y 130.
	 */
	private void drawImage(Graphics g, ImageIcon icon, int h) {
		g.drawImage(icon.getImage(), 10, this.getHeight() - icon.getIconHeight() - h, this);
	}
}
