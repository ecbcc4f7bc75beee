package melbetix.browser;

import melbetix.Resource;

/**
 * <p>The <code>WebResourceFX</code>, a web resource held in a tab <br>
 */
public class WebResourceFX extends Resource{

	private final boolean mt;
	private final boolean qa;

	/**
	 * Constructor to initialize the web resource.
	 *
	 * @param mt whether it is a machine translation resource
	 * @param qa whether it is a quality assurance resource
	 */
	public WebResourceFX(boolean mt, boolean qa){
		this.mt = mt;
		this.qa = qa;
	}

	/**
	 * Returns whether it is a machine translation resource.
	 *
	 * @return true if it is one
	 */
	public boolean isMTWebResurces(){
		return mt;
	}

	/**
	 * Returns whether it is a quality assurance resource.
	 *
	 * @return true if it is one
	 */
	public boolean isQAWebResurces(){
		return qa;
	}
}
