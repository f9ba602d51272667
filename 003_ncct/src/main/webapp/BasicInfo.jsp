<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://myfaces.apache.org/trinidad" prefix="tr"%>
<f:view>
  <tr:document title="Toxicity reference: basic information">
    <%@ include file="/WEB-INF/header.jspf"%>
    <tr:panelHeader text="Data sets">
      <tr:iterator value="#{basicInfo.dataSetTable}" var="dataSet">
        <tr:panelHeader text="#{dataSet.label}">
          <tr:outputText value="#{dataSet.description}"/>
          <tr:goLink text="More information" destination="#{dataSet.moreInfoUrl}"/>
          <tr:table value="#{dataSet.basicInfoDataSetDownload}" var="download" summary="Downloads">
            <tr:column headerText="Download"><tr:goLink text="#{download.label}" destination="#{download.url}"/></tr:column>
            <tr:column headerText="Description"><tr:outputText value="#{download.description}"/></tr:column>
          </tr:table>
          <tr:table value="#{dataSet.basicInfoDataSetDownloadPublicationRow}" var="publication" summary="Publications">
            <tr:column headerText="Publication"><tr:goLink text="#{publication.title}" destination="#{publication.url}"/></tr:column>
            <tr:column headerText="Authors"><tr:outputText value="#{publication.author}"/></tr:column>
            <tr:column headerText="Journal"><tr:outputText value="#{publication.journal}"/></tr:column>
            <tr:column headerText="DOI"><tr:outputText value="#{publication.doi}"/></tr:column>
          </tr:table>
        </tr:panelHeader>
      </tr:iterator>
    </tr:panelHeader>
    <tr:panelHeader text="Statistics">
      <tr:table id="statisticsId" value="#{basicInfo.statisticsTable}" var="count">
        <tr:column headerText="Chemicals"><tr:outputText value="#{count.chemicalCount}"/></tr:column>
        <tr:column headerText="Studies"><tr:outputText value="#{count.studyCount}"/></tr:column>
        <tr:column headerText="Chronic/cancer rat"><tr:outputText value="#{count.chronicCancerRat}"/></tr:column>
        <tr:column headerText="Chronic/cancer mouse"><tr:outputText value="#{count.chronicCancerMouse}"/></tr:column>
        <tr:column headerText="Multigeneration reproductive rat"><tr:outputText value="#{count.multigenerationReproductiveRat}"/></tr:column>
        <tr:column headerText="Prenatal developmental rat"><tr:outputText value="#{count.prenatalDevelopmentalRat}"/></tr:column>
        <tr:column headerText="Prenatal developmental rabbit"><tr:outputText value="#{count.prenatalDevelopmentalRabbit}"/></tr:column>
        <tr:column headerText="Subchronic rodent"><tr:outputText value="#{count.subchronicRodent}"/></tr:column>
      </tr:table>
    </tr:panelHeader>
    <tr:panelLabelAndMessage label="Database">
      <tr:outputText id="databaseNameId" value="#{basicInfo.databaseName}"/>
    </tr:panelLabelAndMessage>
  </tr:document>
</f:view>
