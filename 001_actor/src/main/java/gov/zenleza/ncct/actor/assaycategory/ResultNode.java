/*
 * A result group under one assay, which builds two HTML rows at construction: a folder row that is
 * a child of the assay row, and a row holding an empty table with a header whose id is derived
 * from the node id. The job appends ResultDataRows to it through addResultDataRow in arrival
 * order.
 */
package gov.zenleza.ncct.actor.assaycategory;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ResultNode {
	private int resultGroupId;
	
	@Expose
	private List<ResultDataRow> resultData = new ArrayList<ResultDataRow>();
	@Expose
	private String parentNodeId;
	@Expose
	private String nodeId;
	@Expose
	private String row;
	@Expose
	private String tableRow;
	@Expose
	private String tableId;

	public ResultNode(int resultGroupId, String parentNodeId) {

		this.resultGroupId = resultGroupId;
		this.parentNodeId= parentNodeId;

		// The parent "tt-id-7-42" with group 3 gives "tt-id-7-42-3".
		this.nodeId=  new StringBuilder().append(this.getParentNodeId()).append("-").append(resultGroupId).toString();

		StringBuilder b = new StringBuilder();
		// data-tt-parent-id points at the assay row's data-tt-id, which is how this row is nested
		// under its assay.
		b.append(new StringBuilder().append("<tr data-tt-id=\"").append(this.nodeId).append("\" data-tt-parent-id=\"").append(parentNodeId).append("\" data-tt-branch=\"true\">").toString());
		b.append("<td><span class=\"folder\"> Result Group:</span></td>");
		b.append("</tr>");		
		this.row = b.toString();
	
		
		
		//Create the associated table row	:		
		b.setLength(0);
		// The table row is a leaf child of this group row, with the id "tt-id-7-42-3-tbl" in the
		// example above.
		b.append(new StringBuilder().append("<tr data-tt-id=\"").append(this.nodeId).append("-tbl\"").append(" data-tt-parent-id=\"").append(this.nodeId).append("\" data-tt-branch=\"false\"><td>").toString());
		this.tableId=  new StringBuilder().append(this.nodeId).append("-tbl").toString();
		// The table holds only its header row; the ResultDataRow rows are kept separately in
		// resultData.
		b.append(new StringBuilder().append("<table id=\"").append(this.tableId).append("\"><tr><th>Component Name</th><th>Value</th></tr></table></td></tr>").toString());
		this.tableRow = b.toString();
			
	}

	public int getResultGroupId() {
		return resultGroupId;
	}

	void addResultDataRow(ResultDataRow row) {
		resultData.add( row);
	}

	public String getParentNodeId() {
		return parentNodeId;
	}

	public String getNodeId() {
		return nodeId;
	}

	public String getRow() {
		return row;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("ResultNode [resultGroupId=").append(resultGroupId).append(", nodeId=").append(nodeId)
				.append(", row=").append(row).append("]").toString();
	}

	public String getTableRow() {
		return tableRow;
	}

	public List<ResultDataRow> getResultData() {
		return resultData;
	}

	public String getTableId() {
		return tableId;
	}
	
	
	
	
	
}
