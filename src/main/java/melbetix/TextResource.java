package melbetix;

/**
 * <p>The <code>TextResource</code>, a text held in a tab <br>
 */
public class TextResource extends Resource{

	private final boolean showingStatistics;
	private final boolean documentNote;

	/**
	 * Constructor to initialize the text resource.
	 *
	 * @param showingStatistics whether the text shows statistics
	 * @param documentNote whether the text is a document's note
	 */
	public TextResource(boolean showingStatistics, boolean documentNote){
		this.showingStatistics = showingStatistics;
		this.documentNote = documentNote;
	}

	/**
	 * Returns whether the text shows statistics.
	 *
	 * @return true if it shows statistics
	 */
	public boolean isShowingStatistics(){
		return showingStatistics;
	}

	/**
	 * Returns whether the text is a document's note.
	 *
	 * @return true if it is a note
	 */
	public boolean isDocumentNote(){
		return documentNote;
	}
}
