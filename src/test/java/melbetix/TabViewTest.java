/*
 * Tests the tab view that a new main window builds, driving it through its public methods and
 * reading the results back from its tabbed pane. The preferences are static and are read only when
 * the view is built, so every test starts from reset defaults and rebuilds after changing them.
 * Titles, tooltips, icons, selection and removal are checked through the tabbed pane's own
 * getters, and the grid through a painted image.
 */
package melbetix;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.kordamp.ikonli.Ikon;
import org.kordamp.ikonli.materialdesign.MaterialDesign;
import org.kordamp.ikonli.swing.FontIcon;

import melbetix.ai.chatgpt.ChatGPT;
import melbetix.browser.WebResourceFX;
import melbetix.translatables.TextDocument;
import melbetix.ui.CustomTabbedPaneUI;

/**
 * <p>Tests of the <code>TabView</code> panel, built by a real <code>MainView</code> <br>
 */
class TabViewTest{

	private TabView tv;
	private JTabbedPane tab;

	/**
	 * Puts the preferences back to their defaults and builds a main window's tab view.
	 */
	@BeforeEach
	void setUp(){
		// The static fields outlive each test, and earlier tests change them, so they must be
		// reset before the view is built.
		AppPreferences.backGrid = false;
		AppPreferences.background = 0;
		AppPreferences.darkTheme = false;
		AppPreferences.wrapTabs = false;
		AppPreferences.laf = "Metal";
		build();
	}

	/**
	 * Builds the tab view of a new main window with the current preferences.
	 */
	private void build(){
		// Each call builds a new window, so preferences changed since the last build take effect
		// only after calling this again.
		tv = new MainView().tabView;
		tab = tv.getTabbedPane();
	}

	/**
	 * Adds a tab with a panel of its own and returns the icon it gets.
	 */
	private Ikon iconOf(Object res, String name){
		tv.addTab(res, name, new JPanel());
		// A tab given no icon yields null rather than an Ikon, which lets tests assert that a type
		// gets no icon at all.
		FontIcon icon = (FontIcon)tab.getIconAt(tv.getTabCount()-1);
		return icon == null ? null : icon.getIkon();
	}

	@Test
	void preferencesAreReadWhenBuilt(){
		assertEquals(JTabbedPane.SCROLL_TAB_LAYOUT, tab.getTabLayoutPolicy());
		assertEquals(CustomTabbedPaneUI.class, tab.getUI().getClass());
		// These changes have no effect on the view already built; the rebuild below is what picks
		// them up.
		AppPreferences.wrapTabs = true;
		AppPreferences.laf = "GTK";
		AppPreferences.background = 0x123456;
		AppPreferences.darkTheme = true;
		build();
		assertEquals(JTabbedPane.WRAP_TAB_LAYOUT, tab.getTabLayoutPolicy());
		assertEquals(CustomTabbedPaneUI.class, tab.getUI().getClass());
		assertEquals(new Color(0x123456), tv.getBackground());
		// With the dark theme on, the tab foreground is expected to be black.
		assertEquals(Color.black, tab.getForeground());
		AppPreferences.laf = "Windows";
		build();
		// Any look and feel other than GTK and Metal keeps a UI that is not the custom one.
		assertFalse(tab.getUI() instanceof CustomTabbedPaneUI);
	}

	@Test
	void doubleClickTogglesLayout(){
		// A click count of 2 at (1,1) acts as a double click; the second dispatch shows the layout
		// switching back.
		tab.dispatchEvent(new MouseEvent(tab, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
		assertEquals(JTabbedPane.WRAP_TAB_LAYOUT, tab.getTabLayoutPolicy());
		tab.dispatchEvent(new MouseEvent(tab, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
		assertEquals(JTabbedPane.SCROLL_TAB_LAYOUT, tab.getTabLayoutPolicy());
	}

	@Test
	void addTabNamesSelectsAndAttaches(){
		// A 60-character name checks truncation: the title keeps 50 characters plus "...", while
		// the tooltip keeps the full name.
		String name = "x".repeat(60);
		tv.addTab(new Resource(), name, new JPanel());
		// The tabbed pane is attached to the view only once the first tab is added.
		assertSame(tv, tab.getParent());
		tv.addTab(new Resource(), name, new JPanel());
		// A repeated name gets one "*" in its tooltip for each earlier tab of that name: the
		// second tab gets "*", the third "**".
		assertEquals(name + "*", tab.getToolTipTextAt(1));
		assertEquals("x".repeat(50) + "...", tab.getTitleAt(1));
		assertEquals(1, tab.getSelectedIndex());
		tv.addTab(new Resource(), name, new JPanel());
		assertEquals(name + "**", tab.getToolTipTextAt(2));
	}

	@Test
	void historyGoesFirstWithIcon(){
		tv.addTab(new Resource(), "a", new JPanel());
		// A null resource named "History" is placed at index 0, ahead of existing tabs, and
		// selected.
		tv.addTab(null, "History", new JPanel());
		assertEquals(MaterialDesign.MDI_HISTORY, ((FontIcon)tab.getIconAt(0)).getIkon());
		assertEquals("History", tab.getTitleAt(0));
		assertEquals(0, tab.getSelectedIndex());
	}

	@Test
	void iconsFollowTheResourceType(){
		assertEquals(MaterialDesign.MDI_FILE_DOCUMENT, iconOf(new TextDocument(), "d"));
		assertEquals(MaterialDesign.MDI_CHART_BAR, iconOf(new TextResource(true, false), "s"));
		assertEquals(MaterialDesign.MDI_COMMENT, iconOf(new TextResource(false, true), "n"));
		// A plain text resource gets the binoculars icon only under the name "DST"; under any
		// other name it gets the web icon.
		assertEquals(MaterialDesign.MDI_BINOCULARS, iconOf(new TextResource(false, false), "DST"));
		assertEquals(MaterialDesign.MDI_WEB, iconOf(new TextResource(false, false), "t"));
		assertEquals(MaterialDesign.MDI_TRANSLATE, iconOf(new WebResourceFX(true, false), "mt"));
		assertEquals(MaterialDesign.MDI_TRANSLATE, iconOf(new WebResourceFX(false, true), "qa"));
		// A web resource that is neither for machine translation nor for quality assurance gets no
		// icon.
		assertNull(iconOf(new WebResourceFX(false, false), "w"));
		assertEquals(MaterialDesign.MDI_PENCIL, iconOf(new GlossaryResource(), "g"));
		assertEquals(MaterialDesign.MDI_MESSAGE_TEXT, iconOf(new ChatGPT(), "c"));
		assertEquals(MaterialDesign.MDI_WEB, iconOf(new Resource(), "r"));
	}

	@Test
	void viewsBecomeTheTabContent(){
		TargetView target = new TargetView();
		SourceView source = new SourceView();
		// A view passed as the resource replaces the given panel as the tab's content.
		tv.addTab(target, "t", new JPanel());
		tv.addTab(source, "s", new JPanel());
		assertSame(target, tab.getComponentAt(0));
		assertSame(source, tab.getComponentAt(1));
	}

	@Test
	void firstViewTabShowsAtOnce() throws Exception{
		MainView main = new MainView();
		SwingUtilities.invokeAndWait(() -> main.setVisible(true));
		// The pause gives the window time to be shown before the tab is added.
		Thread.sleep(500);
		SwingUtilities.invokeAndWait(() -> main.tabView.addTab(new TargetView(), "t", null));
		// An empty task waits for events queued by the add, such as layout, so the width is read
		// after they run.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(main.tabView.getTabbedPane().getWidth() > 0);
		main.dispose();
	}

	@Test
	void resourcesAreFoundOnComponentOrPane(){
		Resource onComp = new Resource(), onPane = new Resource();
		tv.addTab(onComp, "a", new JPanel());
		// With no component, the resource is kept on the pane instead.
		tv.addTab(onPane, "b", null);
		assertSame(onPane, tv.getCurrentResource());
		assertSame(onComp, tv.getResourceAtIndex(0));
		assertSame(onPane, tv.getResourceAtIndex(1));
		tab.setSelectedIndex(0);
		assertSame(onComp, tv.getCurrentResource());
	}

	@Test
	void tabsAreRemoved(){
		JPanel named = new JPanel();
		named.setName("id");
		tv.addTab(new Resource(), "a", new JPanel());
		tv.addTab(new Resource(), "b", named);
		tv.addTab(new Resource(), "c", null);
		tv.removeTab("zzz");
		assertEquals(3, tv.getTabCount());
		tv.removeTab("a");
		assertFalse(tv.tabExists("a"));
		// The first argument matches a component's name, so a named component is removed by that
		// name.
		tv.removeTab("id", "b");
		assertFalse(tv.tabExists("b"));
		tv.removeCurrentTab();
		assertEquals(0, tv.getTabCount());
		// Removing the last tab also clears the pane's property stored under that tab's name and
		// detaches the pane from the view.
		assertNull(tab.getClientProperty("c"));
		assertNull(tab.getParent());
	}

	@Test
	void componentNameWinsOverTooltip(){
		JPanel named = new JPanel();
		named.setName("x");
		tv.addTab(new Resource(), "x", new JPanel());
		tv.addTab(new Resource(), "y", named);
		tab.setSelectedIndex(0);
		// The tab whose component is named "x" (index 1) is chosen over the tab whose tooltip is
		// "x" (index 0).
		assertTrue(tv.selectTab("x"));
		assertEquals(1, tab.getSelectedIndex());
		assertFalse(tv.tabExists("zzz"));
		assertFalse(tv.selectTab("zzz"));
	}

	@Test
	void currentTabIsRenamed(){
		assertEquals("", tv.getCurrentName());
		Resource res = new Resource();
		tv.addTab(res, "a", null);
		String name = "n".repeat(45);
		tv.setCurrentName(name);
		assertEquals(name, tv.getCurrentName());
		// Renaming truncates at 40 characters, not the 50 used by addTab: 45 characters become 40
		// plus "...".
		assertEquals("n".repeat(40) + "...", tab.getTitleAt(0));
		assertSame(res, tv.getCurrentResource());
	}

	@Test
	void matchingTabsAreSelected(){
		GlossaryResource g1 = new GlossaryResource(), g2 = new GlossaryResource();
		Resource r = new Resource();
		tv.addTab(g1, "g1", new JPanel());
		tv.addTab(r, "r", null);
		tv.addTab(g2, "g2", new JPanel());
		tv.addTab(r, "r2", new JPanel());
		assertTrue(tv.isGlossaryAtIndex(g1, 0));
		assertFalse(tv.isGlossaryAtIndex(g1, 2));
		// The current tab (3) already holds r and stays selected; starting from index 0, the
		// lowest match (1) is chosen instead of 3.
		tv.selectResourceTab(r);
		assertEquals(3, tab.getSelectedIndex());
		tv.selectGlossaryTab(g1);
		assertEquals(0, tab.getSelectedIndex());
		tv.selectResourceTab(r);
		assertEquals(1, tab.getSelectedIndex());
		tab.setSelectedIndex(2);
		tv.selectGlossaryTab(g1);
		assertEquals(0, tab.getSelectedIndex());
	}

	@Test
	void gridIsPaintedWhenOn(){
		// With the grid off, every pixel equals the background colour.
		assertEquals(0, gridPixels());
		AppPreferences.backGrid = true;
		build();
		assertTrue(gridPixels() > 0);
	}

	/**
	 * Paints the empty tab view into an image and counts the pixels off its background.
	 */
	private int gridPixels(){
		// The size is set by hand because no window lays the view out, and painting needs a
		// non-empty area.
		tv.setSize(100, 100);
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		tv.paint(img.getGraphics());
		int count = 0;
		for (int p : img.getRGB(0, 0, 100, 100, null, 0, 100))
			if (p != tv.getBackground().getRGB())
				count++;
		return count;
	}
}
