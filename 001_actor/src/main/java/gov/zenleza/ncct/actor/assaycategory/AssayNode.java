/*
 * One assay in the category tree: its constructor builds a stable node id and a prebuilt HTML
 * table row with a link to the assay page, and it collects the ResultNodes for that assay. The job
 * looks up result groups through getResultNode and adds new ones with addResultNode.
 */
package gov.zenleza.ncct.actor.assaycategory;

import com.google.gson.annotations.Expose;

import gov.zenleza.ncct.actor.listeners.MyAppServletContextListener;

import java.util.ArrayList;
import java.util.List;

public class AssayNode {
	@Expose	//Special annotation that causes the basic gson serializer to include this
	private final String assayName;
	@Expose
	private final long assayId;
	private final int groupId;
	@Expose
	private final String nodeId;
	private final String href;
	@Expose
	private final String row;
	@Expose
	private final List<ResultNode> resultNodes = new ArrayList<ResultNode>();
	
	/**
	 * Context path of the web application, used to build the assay links.
	 */
	private static final String CONTEXT_PATH = MyAppServletContextListener.getContextPath();

	/**
	 * groupId is an Integer that is unboxed into an int field, so a null argument throws
	 * NullPointerException.
	 */
	public AssayNode(long assayId, String assayName,Integer groupId) {
		this.assayId=assayId;
		this.assayName=assayName;
		this.groupId = groupId;
		// With groupId 7 and assayId 42 the id is "tt-id-7-42", which ResultNode then extends for
		// its child rows.
		this.nodeId= new StringBuilder().append("tt-id-").append(groupId).
				append("-").append(assayId).toString();
		// CONTEXT_PATH is read once when the class is initialised, so every link uses the value
		// held at that moment.
		this.href= new StringBuilder().append("<a href=\"").append(CONTEXT_PATH).append("/assay.xhtml?assayId=").
				append(assayId).append("\">").append(escapeHtml(assayName)).append("</a>").toString();
		StringBuilder b = new StringBuilder();
		b.append(new StringBuilder().append("<tr data-tt-id=\"").append(nodeId).append("\" data-tt-branch=\"true\">").toString());
		b.append(new StringBuilder().append("<td><span class=\"folder\"> " ).append(href).append("</span></td>").toString());
		b.append("</tr>");
		row = b.toString();
	}

	/**
	 * Escapes the five HTML special characters; a null name returns null, and StringBuilder then
	 * appends the text "null".
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	public String getAssayName() {
		return assayName;
	}

	public long getAssayId() {
		return assayId;
	}
	
	public List<ResultNode> getResultNodes() {
		return resultNodes;
	}
	
	void addResultNode(ResultNode resultNode){
		resultNodes.add(resultNode);
	}

	/**
	 * Linear scan that returns the first node with a matching group id, or null when there is
	 * none, which tells the job to create one.
	 */
	public ResultNode getResultNode(int resultGroupId) {
		ResultNode r = null;
		for (ResultNode resultNode:this.resultNodes){
			if (resultNode.getResultGroupId()==resultGroupId){
				r = resultNode;
				break;
			}
		}
		return r;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public String getHref() {
		return href;
	}

	public String getRow() {
		return row;
	}
	
	
}
