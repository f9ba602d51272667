<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://myfaces.apache.org/trinidad" prefix="tr"%>
<f:view>
  <tr:document title="Toxicity reference: session expired">
    <%@ include file="/WEB-INF/header.jspf"%>
    <tr:outputText value="Your session timed out, or an error occurred while processing your request. Please start again."/>
  </tr:document>
</f:view>
