package melbetix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import org.kordamp.ikonli.materialdesign.MaterialDesign;
import org.kordamp.ikonli.swing.FontIcon;

import melbetix.ai.chatgpt.ChatGPT;
import melbetix.browser.WebResourceFX;
import melbetix.translatables.TextDocument;
import melbetix.ui.Colors;
import melbetix.ui.CustomTabbedPaneUI;
import melbetix.ui.GridPanel;

/**
 * <p>The <code>TabView</code> panel <br>
 */ 
public class TabView extends GridPanel{ 

	private MainView topui;
	private JTabbedPane jTab;

	/** 
	 * Constructor to initialize the tab view.
	 */    
	TabView(MainView topui){
		this.topui = topui;
        setOpaque(true);
        setGrid(AppPreferences.backGrid);
    	if (AppPreferences.background != 0)
    		setBackground(topui.getMainPanelBackgroundColor());
		setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
		initComponents();
	}

    /** 
     * Initializes tabs
     */ 
	private void initComponents(){
		setLayout(new BorderLayout());

        jTab = new JTabbedPane();
        if (AppPreferences.darkTheme)
        	jTab.setForeground(Color.black);

        if (AppPreferences.wrapTabs){
        	jTab.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);  
        }
        else{
        	jTab.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);  
        }   

        // Only GTK and Metal get CustomTabbedPaneUI. Windows, Mac OS and any other look and feel
        // keep the default UI.
        if (!AppPreferences.laf.equals("Windows")){
        	if (AppPreferences.laf.equals("GTK"))
            	jTab.setUI(new CustomTabbedPaneUI());
        	else if (AppPreferences.laf.equals("Mac OS")){
            	// Mac OS keeps the default tab UI
        	}
        	else if (AppPreferences.laf.equals("Metal"))
            	jTab.setUI(new CustomTabbedPaneUI());
        }

		jTab.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent me){
			    // Double-clicking the tab area toggles between scroll and wrap layout.
			    if (me.getClickCount() == 2) {
			    	int i = jTab.getTabLayoutPolicy();
			    	if (i == JTabbedPane.SCROLL_TAB_LAYOUT)
			    		jTab.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
			    	else
			    		jTab.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			    }
			}

			// Both press and release are checked because platforms differ in which event reports
			// the popup trigger.
			public void mousePressed(MouseEvent evt) {
				if (evt.isPopupTrigger()) {
					int x = evt.getX();
					int y = evt.getY();
					int index = jTab.indexAtLocation(x,y);
				}
			}

			public void mouseReleased(MouseEvent evt) {
				if (evt.isPopupTrigger()) {
					int x = evt.getX();
					int y = evt.getY();
					int index = jTab.indexAtLocation(x,y);
				}
			}
		});
	}

	/** 
	 * Returns tabbed pane.
     *
	 * @return  the tabbed pane
	 */
    public JTabbedPane getTabbedPane() {
        return jTab;
    }

	/** 
	 * Returns number of tabs.
     *
	 * @return  the number of tabs
	 */
	public int getTabCount(){
		return jTab.getTabCount();
	}

	/** 
	 * Adds new tab.
     *
     * @param res the resource of for the tab
     * @param name the name and title for the tab
     * @param comp the component to display
	 */
	public synchronized void addTab(Object res, String name, Component comp){

		// A name already in use gets "*" appended until it is free. The suffixed name becomes
		// both the tooltip and the lookup key.
		while (indexOfTab(name) != -1)
			name += "*";

		// The resource is stored on the component under "resource" when the component is a
		// JComponent. Otherwise it is stored on the tabbed pane, keyed by the tab name, and the
		// remove and rename methods clear or re-key it there.
		if (comp instanceof JComponent && comp != null){
			JComponent jcomp = (JComponent)comp;
			jcomp.putClientProperty("resource",res);
		}
		else{
			jTab.putClientProperty(name,res);
		}

		// Only the visible title is shortened. The tooltip keeps the full name because lookups
		// match on it. A 60-character name shows as its first 50 characters plus "...", 53 in all.
		String title = name;
		if (title.length() > 50)
			title =  title.substring(0, 50) + "...";		

		boolean historyTab = false;
		Color col;
		// This colour is used only for the History icon. The other icons below always use
		// Colors.getIconsColor().
		if(AppPreferences.operatingSystem == 1)
			col = Color.BLACK;
		else
  			col = Colors.getIconsColor();

		// For TargetView and SourceView the resource itself becomes the tab content, replacing the
		// passed component.
		if (res instanceof TargetView){
			comp = (TargetView)res;
			jTab.addTab(title, null, comp, name);

		}
		else if (res instanceof SourceView){
			comp = (SourceView)res;
			jTab.addTab(title, null, comp, name);
		}
        // Add history
		else if(name.equals("History")){
			FontIcon ficon = FontIcon.of(MaterialDesign.MDI_HISTORY, AppPreferences.toolBarButtonsFontSize, col);
			jTab.insertTab(title, ficon, comp, name, 0); 
			historyTab = true;
		}
		else{
			jTab.addTab(title, null, comp, name);
		}

        // Show the tabbed pane and make the new tab selected
        int tcount = jTab.getTabCount();
        // The tabbed pane is attached to this panel only when its first tab appears. The remove
        // methods detach it again when the last tab goes.
        if (tcount == 1){
           add(jTab, BorderLayout.CENTER);
           revalidate();
        }

        if (!historyTab)
        	jTab.setSelectedIndex(tcount-1);
        else
        	jTab.setSelectedIndex(0);
        

        // Set tab title icons
		if (res instanceof TextDocument){
			FontIcon ficon = FontIcon.of(MaterialDesign.MDI_FILE_DOCUMENT, AppPreferences.toolBarButtonsFontSize, Colors.getIconsColor());
			jTab.setIconAt(tcount-1, ficon);
		}
		else if (res instanceof Resource){

			// A WebResourceFX tab gets an icon only when it is an MT or QA resource. Otherwise it
			// keeps no icon.
			if (res instanceof WebResourceFX){
				WebResourceFX fxres = (WebResourceFX) res;
				if (fxres.isMTWebResurces() || fxres.isQAWebResurces()){
					FontIcon ficon = FontIcon.of(MaterialDesign.MDI_TRANSLATE, AppPreferences.toolBarButtonsFontSize, Colors.getIconsColor());
					
					jTab.setIconAt(tcount-1, ficon);
				}
			}
			else if (res instanceof TextResource){
				TextResource tres = (TextResource)res;

				if (tres.isShowingStatistics()){
					FontIcon ficon = FontIcon.of(MaterialDesign.MDI_CHART_BAR, AppPreferences.toolBarButtonsFontSize, Colors.getIconsColor());
					jTab.setIconAt(tcount-1, ficon);	
				}
				else if (tres.isDocumentNote()){
					FontIcon ficon = FontIcon.of(MaterialDesign.MDI_COMMENT, AppPreferences.toolBarButtonsFontSize, Colors.getIconsColor());
					jTab.setIconAt(tcount-1, ficon);	
				}
				else if(name.equals("DST")){
					FontIcon ficon = FontIcon.of(MaterialDesign.MDI_BINOCULARS, AppPreferences.toolBarButtonsFontSize, Colors.getIconsColor());
					jTab.setIconAt(tcount-1, ficon);
				}
				else{
					FontIcon ficon = FontIcon.of(MaterialDesign.MDI_WEB, AppPreferences.toolBarButtonsFontSize, Colors.getIconsColor());
					jTab.setIconAt(tcount-1, ficon);
				}
			}
			else if (res instanceof GlossaryResource){
				FontIcon ficon = FontIcon.of(MaterialDesign.MDI_PENCIL, AppPreferences.toolBarButtonsFontSize, Colors.getIconsColor());
				jTab.setIconAt(tcount-1, ficon);
			}
			else if (res instanceof ChatGPT){
				FontIcon ficon = FontIcon.of(MaterialDesign.MDI_MESSAGE_TEXT, AppPreferences.toolBarButtonsFontSize, Colors.getIconsColor());
				jTab.setIconAt(tcount-1, ficon);
			}
			else{
 				FontIcon ficon = FontIcon.of(MaterialDesign.MDI_WEB, AppPreferences.toolBarButtonsFontSize, Colors.getIconsColor());
				jTab.setIconAt(tcount-1, ficon);
			}
		}
    }

	/** 
	 * Remove a tab by its name
     *
     * @param name	name of the tab to be removed
	 */
	public synchronized void removeTab(String name){

		int index = indexOfTab(name);

		if (index == -1)
			return;

		// Remove the association of resource with component
		jTab.putClientProperty(name,null);

		// Remove the component
		jTab.removeTabAt(index);

		// Update
		index = jTab.getTabCount();
		// Detaching the empty tabbed pane leaves the panel's grid background visible, and the
		// repaint clears the stale tabs.
		if (index == 0){
			remove(jTab);
			repaint();
		}
	}

	/** 
	 * Remove a tab by its name and id
	 *
	 * @param frId		id of the component
     * @param name	    name of the tab to be removed
	 */
	public synchronized void removeTab(String frId, String name){
		
		// The tab is looked up by frId, but the resource entry is cleared under name.
		int index = indexOfTab(frId);

		if (index == -1)
			return;

		// Remove the association of resource with name
		jTab.putClientProperty(name,null);

		// Remove the component
		jTab.removeTabAt(index);

		// Update
		index = jTab.getTabCount();
		if (index == 0){
			remove(jTab);
			repaint();
		}
	}

	/** 
	 * Remove the currently visible tab.
     *
	 */
	public void removeCurrentTab() {

		int index = jTab.getSelectedIndex();
		
		if (index == -1)
			return;

		Component comp = jTab.getSelectedComponent();
		// The pane-level entry, keyed by the tooltip, exists only for tabs whose resource was not
		// stored on the component.
		if (comp == null){
			String title = jTab.getToolTipTextAt(index);			
			// Remove the association of resource with name
			jTab.putClientProperty(title,null);
		}

		// Remove the component
		jTab.removeTabAt(index);

		// Update
		index = jTab.getTabCount();
		if (index == 0){
			remove(jTab);
			repaint();
		}
	}

	/** 
	 * Checks whether a tab with the defined name exists
     *
     * @param name	the name of the tab
     * @return      true if exists, false otherwise
	 */
	public boolean tabExists(String name){

		if (indexOfTab(name) != -1)
			return true;

		return false;
	}

	/** 
	 * Returns the index of a tab by name passed as string
	 *
	 * @param name the name of the tab
	 * @return      index of the tab
	 */
	private int indexOfTab(String name){

		// Component names are searched across all tabs before any tooltip is compared. A tab whose
		// component name matches therefore wins over an earlier tab whose tooltip matches. A null
		// name or an empty pane gives -1.
		String id = null; 
		int ind = -1;
		Component comp;

		int c = jTab.getTabCount();
		if (c > 0){
			if (name != null){
				for (int i=0; i<c; i++) {
					comp = jTab.getComponentAt(i);
					if (comp != null){
						id = comp.getName();
						if (id != null){
							if (id.equals(name)){
								ind = i;
								break;
							}
						}
					}
				}

				if (ind == -1){
					for (int i=0; i<c; i++) {
						String tooltip = jTab.getToolTipTextAt(i);
						if (tooltip != null){
							if (tooltip.equals(name)){
								ind = i;
								break;
							}
						}
					}
				}
			}
		}

		return ind;
	}

	/** 
	 * Selects a tab by name
     *
     * @param name the name of the tab
	 */
	public boolean selectTab(String name) {

		int i;
		if ((i=indexOfTab(name)) != -1){
			jTab.setSelectedIndex(i);
			return true;
		}

		return false;
	}

	/** 
	 * Changes  the name of the currently visible tab.
     *
     * @param name the new name for the tab
	 */
	public void setCurrentName(String name) {
		int index = jTab.getSelectedIndex();

		if (index != -1){
			String title = jTab.getToolTipTextAt(index);
			Component comp = jTab.getSelectedComponent();
			// When the resource lives on the pane, it is moved from the old tooltip key to the new
			// name, so later lookups by name still find it.
			if (comp == null || !(comp instanceof JComponent)){
				// Get resource by key
				Object o = jTab.getClientProperty(title);
				// Remove previous resource
				jTab.putClientProperty(title,null);
				// Set new resource based on previous resource
				jTab.putClientProperty(name,o);
			}

			title = name;
			// The rename limit is 40 characters, not the 50 used in addTab.
			if (title.length() > 40)
				title =  title.substring(0, 40) + "...";

			jTab.setTitleAt(index, title);
			jTab.setToolTipTextAt(index,name);

			jTab.repaint();
		}
	}

	/** 
	 * Returns the current name of the visible tab
     *
     * @return the name of the current tab
	 */
	public String getCurrentName() {

		// Returns "" when nothing is selected. A selected tab without a tooltip yields null.
		int ind = jTab.getSelectedIndex();
		if (ind != -1){
			return jTab.getToolTipTextAt(ind);
		}

		return "";
	}

	/** 
	 * Returns current component
     *
     * @return the current component
	 */
	public Component getCurrentWindow() {
		// The selected component must be a JComponent or null, or the cast throws
		// ClassCastException.
		return (JComponent)jTab.getSelectedComponent();
	}

	/** 
	 * Returns the resource identified with currently visible component
     *
     * @return the resourece
	 */
	public Resource getCurrentResource() {
		Resource res = null;

		int index = jTab.getSelectedIndex();
		if (index != -1){
			Component comp = jTab.getSelectedComponent();
			if (comp != null && comp instanceof JComponent){
				JComponent jcomp = (JComponent) comp;
				Object o = jcomp.getClientProperty("resource");
				if (o != null && o instanceof Resource){
					res = (Resource)o;
				}

			}
			else{
				String title = jTab.getToolTipTextAt(index);
				Object o = jTab.getClientProperty(title);
				if (o != null && o instanceof Resource){
					res = (Resource)o;
				}
			}
		}
		return res;
	}

	/** 
	 * Returns the resource of the tab at the passed index
	 *
	 * @param index tab number
     * @return the resourece
	 */
	public Resource getResourceAtIndex(int index) {
		Resource res = null;

		// The index must be within 0..getTabCount()-1, or JTabbedPane throws
		// IndexOutOfBoundsException.
		Component comp = jTab.getComponentAt(index);
		if (comp != null && comp instanceof JComponent){
			JComponent jcomp = (JComponent) comp;
			Object o = jcomp.getClientProperty("resource");
			if (o != null && o instanceof Resource){
				res = (Resource)o;
			}
		}
		else{
			String title = jTab.getToolTipTextAt(index);
			Object o = jTab.getClientProperty(title);
			if (o != null && o instanceof Resource){
				res = (Resource)o;
			}
		}

		return res;
	}

    /**
     * Selects the tab with the passed glossary resource
	 *
     * @param glossary the glossary matching resource
     */
	public void selectGlossaryTab(DictionaryResource glossary){

		Resource r = getCurrentResource();
		// The selection is left unchanged when the current tab already holds an equal glossary.
		if (r == null || !r.equals(glossary)){
			// Search all tabs for the glossary
	        int count = jTab.getTabCount();
	        for (int i=0;i<count;i++){
				if (isGlossaryAtIndex(glossary,i)){
					jTab.setSelectedIndex(i);
					return;
				}
	        }
		}
	}

    /**
     * Selects the tab with the passed resource
	 *
     * @param resource the resource
     */
	public void selectResourceTab(Resource resource){

		Resource r = getCurrentResource();
		// The selection is left unchanged when the current tab already holds an equal resource.
		// Otherwise the first matching tab is selected.
		if (r == null || !r.equals(resource)){
			// Search all tabs for the resource
	        int count = jTab.getTabCount();
	        for (int i=0;i<count;i++){
				r = getResourceAtIndex(i);
				if (r != null && r.equals(resource)){
					jTab.setSelectedIndex(i);
					return;
				}
	        }
		}
	}

    /**
     * Checks whether the passed glossary resource matches 
     * the one in the tab with the passed index
     *
     * @param g the glossary
     * @param index the index number
     */
	public boolean isGlossaryAtIndex(DictionaryResource g, int index){

		DictionaryResource gr = null;

		Component comp = jTab.getComponentAt(index);
		if (comp != null && comp instanceof JComponent){
			JComponent jcomp = (JComponent) comp;
			Object o = jcomp.getClientProperty("resource");
			if (o != null && o instanceof DictionaryResource){
				gr = (DictionaryResource)o;
				if (gr.equals(g)){
					return true;
				}
			}
		}
		else{
			String title = jTab.getToolTipTextAt(index);
			Object o = jTab.getClientProperty(title);
			if (o != null && o instanceof DictionaryResource){
				gr = (DictionaryResource)o;
				if (gr.equals(g)){
					return true;
				}
			}
		}

		return false;
	}
}
