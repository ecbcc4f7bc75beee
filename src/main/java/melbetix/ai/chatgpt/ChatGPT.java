package melbetix.ai.chatgpt;

import melbetix.Resource;

/**
 * <p>The <code>ChatGPT</code> chat resource held in a tab <br>
 */
public class ChatGPT extends Resource{
}
