<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/trinidad" prefix="tr"%>
<f:view>
  <tr:document title="Toxicity reference: search by chemical">
    <%@ include file="/WEB-INF/header.jspf"%>
    <h:form id="myFormId">
      <f:attribute name="defaultCommand" value="searchButtonId"/>
      <tr:panelFormLayout>
        <tr:selectOneRadio id="searchTypeRadio" binding="#{homeBean.searchType}" autoSubmit="true"
                           valueChangeListener="#{homeBean.searchTypeAction}" layout="horizontal"/>
        <tr:selectOneRadio id="searchByRadioId" binding="#{homeBean.searchBy}" layout="horizontal"
                           partialTriggers="searchTypeRadio"/>
        <tr:panelLabelAndMessage>
          <tr:outputText binding="#{homeBean.inputTextLabel}" partialTriggers="searchTypeRadio"/>
          <tr:inputText id="searchStrId" binding="#{homeBean.searchInputBinding}" value="#{homeBean.searchInputStr}"
                        simple="true" partialTriggers="searchTypeRadio"/>
        </tr:panelLabelAndMessage>
        <tr:commandButton id="searchButtonId" text="Search" action="#{homeBean.doSearch}"/>
      </tr:panelFormLayout>
      <tr:table id="resultsId" value="#{homeBean.searchResults}" var="row" rendered="#{homeBean.searchResults != null}"
                emptyText="No chemical found.">
        <tr:column headerText="CASRN">
          <tr:goLink text="#{row.casrn}" destination="GenericChemical.jsp?casrn=#{row.casrn}"/>
        </tr:column>
        <tr:column headerText="Chemical"><tr:outputText value="#{row.chemicalName}"/></tr:column>
        <tr:column headerText="Chronic rat"><tr:outputText value="#{row.chronicRat}"/></tr:column>
        <tr:column headerText="Chronic mouse"><tr:outputText value="#{row.chronicMouse}"/></tr:column>
        <tr:column headerText="Reproductive rat"><tr:outputText value="#{row.reproductiveRat}"/></tr:column>
        <tr:column headerText="Developmental rat"><tr:outputText value="#{row.developmentalRat}"/></tr:column>
        <tr:column headerText="Developmental rabbit"><tr:outputText value="#{row.developmentalRabbit}"/></tr:column>
        <tr:column headerText="Subchronic rodent"><tr:outputText value="#{row.subchronicRodent}"/></tr:column>
      </tr:table>
    </h:form>
  </tr:document>
</f:view>
