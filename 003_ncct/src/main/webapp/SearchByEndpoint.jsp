<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/trinidad" prefix="tr"%>
<f:view>
  <tr:document title="Toxicity reference: search by endpoint">
    <%@ include file="/WEB-INF/header.jspf"%>
    <h:form id="myFormId">
      <tr:messages/>
      <tr:panelFormLayout id="criteriaId"
          partialTriggers="selectStudyId selectSpeciesId selectEffectTypeId selectEffectTargetId selectEffectDescriptionId selectEffectDirectionId ByGenderId ByGenerationId ByEndpointCategoryId">
        <tr:selectOneChoice id="selectStudyId" label="Study type" value="#{searchCriteria.currentStudyValue}" autoSubmit="true">
          <f:selectItems value="#{searchCriteria.studyTypeItems}"/>
        </tr:selectOneChoice>
        <tr:selectOneChoice id="selectSpeciesId" label="Species" value="#{searchCriteria.currentSpeciesValue}" autoSubmit="true">
          <f:selectItems value="#{searchCriteria.speciesItems}"/>
        </tr:selectOneChoice>
        <tr:selectOneChoice id="selectEffectTypeId" label="Effect type" value="#{searchCriteria.currentEffectTypeValue}" autoSubmit="true">
          <f:selectItems value="#{searchCriteria.effectTypeItems}"/>
        </tr:selectOneChoice>
        <tr:selectOneChoice id="selectEffectTargetId" label="Effect target" value="#{searchCriteria.currentEffectTargetValue}" autoSubmit="true">
          <f:selectItems value="#{searchCriteria.effectTargetItems}"/>
        </tr:selectOneChoice>
        <tr:selectManyListbox id="selectEffectDescriptionId" label="Effect description" value="#{searchCriteria.currentEffectDescriptionValue}" autoSubmit="true">
          <f:selectItems value="#{searchCriteria.effectDescriptionItems}"/>
        </tr:selectManyListbox>
        <tr:selectManyCheckbox id="selectEffectDirectionId" label="Direction" value="#{searchCriteria.currentEffectDirecrtionValue}" autoSubmit="true" layout="horizontal">
          <f:selectItems value="#{searchCriteria.effectDirectionItems}"/>
        </tr:selectManyCheckbox>
        <tr:panelLabelAndMessage label="Split LEL columns">
          <tr:selectBooleanCheckbox id="ByGenderId" text="By gender" value="#{searchCriteria.byGender}" autoSubmit="true"/>
          <tr:selectBooleanCheckbox id="ByGenerationId" text="By generation" value="#{searchCriteria.byGeneration}" autoSubmit="true"/>
          <tr:selectBooleanCheckbox id="ByEndpointCategoryId" text="By endpoint category" value="#{searchCriteria.byEndpointCategory}" autoSubmit="true"/>
        </tr:panelLabelAndMessage>
        <tr:panelLabelAndMessage label="Endpoint">
          <tr:outputText value="#{searchCriteria.endpointStr}"/>
        </tr:panelLabelAndMessage>
      </tr:panelFormLayout>
      <tr:panelBox text="Extra columns">
        <tr:panelGroupLayout layout="horizontal">
          <tr:selectBooleanCheckbox id="CitationId" text="Citation" value="#{searchCriteria.RTDFilname}"/>
          <tr:selectBooleanCheckbox id="MRIDId" text="MRID" value="#{searchCriteria.MRID}"/>
          <tr:selectBooleanCheckbox id="YearId" text="Year" value="#{searchCriteria.reviewYear}"/>
          <tr:selectBooleanCheckbox id="DataUsabilityId" text="Data usability" value="#{searchCriteria.dataUsability}"/>
          <tr:selectBooleanCheckbox id="StudyDeficienciesId" text="Study deficiencies" value="#{searchCriteria.studyDeficiences}"/>
          <tr:selectBooleanCheckbox id="StudyTypeId" text="Study type" value="#{searchCriteria.study}"/>
          <tr:selectBooleanCheckbox id="GuidelineNoId" text="Guideline no" value="#{searchCriteria.guidelineNo}"/>
          <tr:selectBooleanCheckbox id="GuidelineNameId" text="Guideline name" value="#{searchCriteria.guidelineName}"/>
          <tr:selectBooleanCheckbox id="SpeciesId" text="Species" value="#{searchCriteria.species}"/>
          <tr:selectBooleanCheckbox id="StrainId" text="Strain" value="#{searchCriteria.strain}"/>
        </tr:panelGroupLayout>
        <tr:panelGroupLayout layout="horizontal">
          <tr:selectBooleanCheckbox id="AdminMethodId" text="Admin method" value="#{searchCriteria.doseAdministrationMethod}"/>
          <tr:selectBooleanCheckbox id="AdminRouteId" text="Admin route" value="#{searchCriteria.doseAdministrationRoute}"/>
          <tr:selectBooleanCheckbox id="StartId" text="Start" value="#{searchCriteria.doseDurationStart}"/>
          <tr:selectBooleanCheckbox id="StartUnitId" text="Start unit" value="#{searchCriteria.doseDurationStartUnit}"/>
          <tr:selectBooleanCheckbox id="EndId" text="End" value="#{searchCriteria.doseDurationAbsolute}"/>
          <tr:selectBooleanCheckbox id="EndUnitId" text="Duration unit" value="#{searchCriteria.doseDurationUnit}"/>
          <tr:selectBooleanCheckbox id="DurationCommentsId" text="Duration comments" value="#{searchCriteria.doseDurationRelative}"/>
          <tr:selectBooleanCheckbox id="LotBatchNoId" text="Lot/batch no" value="#{searchCriteria.testMaterialLotNo}"/>
          <tr:selectBooleanCheckbox id="PurityId" text="Purity" value="#{searchCriteria.testMaterialPurity}"/>
          <tr:selectBooleanCheckbox id="AnimalDosingCommentsId" text="Animal/dosing comments" value="#{searchCriteria.generalDoseSupplementalInfo}"/>
        </tr:panelGroupLayout>
      </tr:panelBox>
      <tr:panelButtonBar>
        <tr:commandButton id="searchButtonId" text="Search" action="#{searchByEndpoint.doSearch}"/>
        <tr:commandButton id="clearButtonId" text="Clear" action="#{searchByEndpoint.doClear}"/>
        <tr:commandButton id="errorButtonId" text="Error" action="#{searchByEndpointSess.doThrowError}"/>
      </tr:panelButtonBar>
      <tr:outputText value="No study matches." rendered="#{searchByEndpoint.showTable and searchByEndpoint.dataAvailable}"/>
      <tr:table id="resultsId" value="#{searchByEndpoint.collectionModel}" var="row"
                rendered="#{searchByEndpoint.showTable and not searchByEndpoint.dataAvailable}">
        <tr:forEach var="col" items="#{searchByEndpoint.columnNames}">
          <tr:column headerText="#{col}" sortable="true" sortProperty="#{col}">
            <tr:commandLink id="casrnId" text="#{row[col]}" action="#{searchByEndpointSess.casrnAction}" rendered="#{col == 'CASRN'}">
              <tr:setActionListener from="#{row[col]}" to="#{GenericChemicalBean.casrn}"/>
            </tr:commandLink>
            <tr:outputText value="#{row[col]}" rendered="#{col != 'CASRN'}"/>
          </tr:column>
        </tr:forEach>
      </tr:table>
    </h:form>
  </tr:document>
</f:view>
