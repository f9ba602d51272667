<%@ page contentType="text/html;charset=UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/trinidad" prefix="tr"%>
<%@ page import="gov.zenleza.ncct.actor.gcv.backing.GenericChemical, gov.zenleza.ncct.utils.Utils"%>
<%-- The generic chemical chosen by ?casrn= (LifeCycleListener) or by a CASRN link of the search results. --%>
<f:view>
  <tr:document title="#{GenericChemicalBean.tabText}">
    <%@ include file="/WEB-INF/header.jspf"%>
    <h:form id="myFormId">
      <tr:inputHidden id="casrnId" value="#{GenericChemicalBean.casrnHiddenVariable}"/>
      <tr:outputText value="No chemical found." rendered="#{not GenericChemicalBean.initialized}"/>
      <%-- the sections bind the trees of the chemical's threads, which exist once a chemical is chosen --%>
      <% if (((GenericChemical) Utils.getBean("GenericChemicalBean")).isInitialized()) { %>
      <tr:panelGroupLayout layout="vertical">
        <tr:goLink text="PDF summary" destination="../GenericChemicalPdfServlet"/>
        <tr:table id="infoId" value="#{GenericChemicalBean.genericChemicalInfo.table}" var="info">
          <tr:column headerText="Name"><tr:outputText value="#{info.preferredName}"/></tr:column>
          <tr:column headerText="CASRN"><tr:outputText value="#{info.casrn}"/></tr:column>
          <tr:column headerText="Formula"><tr:outputText value="#{info.formula}"/></tr:column>
          <tr:column headerText="Molecular weight"><tr:outputText value="#{info.mw}"/></tr:column>
          <tr:column headerText="SMILES"><tr:outputText value="#{info.smiles}"/></tr:column>
          <tr:column headerText="MeSH"><tr:outputText value="#{info.meshDesc}"/></tr:column>
        </tr:table>
        <tr:panelHeader text="Synonyms">
          <tr:table id="synonymsId" value="#{GenericChemicalBean.genericChemicalSysnonyms.table}" var="synonym">
            <tr:column headerText="Synonym"><tr:outputText value="#{synonym.name}"/></tr:column>
          </tr:table>
        </tr:panelHeader>
        <tr:panelHeader text="Structures">
          <tr:table id="structuresId" value="#{GenericChemicalBean.genericChemicalStructures.table}" var="substance">
            <tr:column headerText="Substance"><tr:outputText value="#{substance.substanceId}"/></tr:column>
            <tr:column headerText="Name"><tr:outputText value="#{substance.name}"/></tr:column>
            <tr:column headerText="Data collection"><tr:outputText value="#{substance.dataCollectionName}"/></tr:column>
          </tr:table>
        </tr:panelHeader>
        <tr:panelHeader text="Toxicology Data">
          <tr:panelHeader text="Toxicity reference studies">
            <tr:outputText value="#{GenericChemicalBean.toxRefThread.statusOutputText.value}"/>
            <tr:panelButtonBar>
              <tr:commandButton text="Expand all" actionListener="#{GenericChemicalBean.toxRefThread.onExpandAll}"/>
              <tr:commandButton text="Collapse all" actionListener="#{GenericChemicalBean.toxRefThread.onCollapseAll}"/>
            </tr:panelButtonBar>
            <tr:tree id="toxRefTreeId" binding="#{GenericChemicalBean.toxRefThread.tree}" var="node">
              <f:facet name="nodeStamp">
                <tr:panelGroupLayout layout="vertical">
                  <tr:outputText value="#{node.label}" rendered="#{node.nodeType == 'STUDY_SPECIES'}"/>
                  <tr:table value="#{node.tableValues}" var="pair">
                    <tr:column headerText="#{node.nodeType == 'STUDY_SPECIES' ? 'Study' : 'Treatment group'}"><tr:outputText value="#{pair[0]}"/></tr:column>
                    <tr:column><tr:outputText value="#{pair[1]}"/></tr:column>
                  </tr:table>
                  <tr:table value="#{node.effectTable}" var="effect" rendered="#{node.nodeType == 'TREATMENT_GROUP'}" emptyText="No Effect Data Found">
                    <tr:column headerText="Effect Type"><tr:outputText value="#{effect.effectStudyResultType}"/></tr:column>
                    <tr:column headerText="Effect Target"><tr:outputText value="#{effect.effectStudyResultTarget}"/></tr:column>
                    <tr:column headerText="Effect Description"><tr:outputText value="#{effect.effectStudyResultDesc}"/></tr:column>
                    <tr:column headerText="Direction"><tr:outputText value="#{effect.effectResultDirection}"/></tr:column>
                    <tr:column headerText="Target Site"><tr:outputText value="#{effect.effectTargetSiteName1}"/></tr:column>
                    <tr:column headerText="Description"><tr:outputText value="#{effect.effectDescriptionMisc}"/></tr:column>
                    <tr:column headerText="LOAEL"><tr:outputText value="#{effect.effectResultEndpointBoolean}"/></tr:column>
                    <tr:column headerText="Endpoint Category"><tr:outputText value="#{effect.effectStudyEndpointCategory}"/></tr:column>
                  </tr:table>
                </tr:panelGroupLayout>
              </f:facet>
            </tr:tree>
          </tr:panelHeader>
          <tr:forEach var="t" items="#{[GenericChemicalBean.phenotypeMap['Hazard'], GenericChemicalBean.phenotypeMap['AcuteTox'],
              GenericChemicalBean.phenotypeMap['SubchronicTox'], GenericChemicalBean.phenotypeMap['ChronicTox'],
              GenericChemicalBean.phenotypeMap['Carcinogenicity'], GenericChemicalBean.phenotypeMap['GeneTox'],
              GenericChemicalBean.phenotypeMap['DevTox'], GenericChemicalBean.phenotypeMap['ReproTox'], GenericChemicalBean.phenotypeMap['NeuroTox'],
              GenericChemicalBean.phenotypeMap['DevNeuroTox'], GenericChemicalBean.phenotypeMap['ImmunoTox'],
              GenericChemicalBean.phenotypeMap['DermalTox'], GenericChemicalBean.phenotypeMap['RespiratoryTox'],
              GenericChemicalBean.phenotypeMap['NephroTox'], GenericChemicalBean.phenotypeMap['HepatoTox'],
              GenericChemicalBean.phenotypeMap['Endocrine'], GenericChemicalBean.phenotypeMap['CardioTox'], GenericChemicalBean.phenotypeMap['EcoTox'],
              GenericChemicalBean.phenotypeMap['FoodSafe'], GenericChemicalBean.phenotypeMap['ToxOther'],
              GenericChemicalBean.phenotypeMap['PK/Metabolism']]}">
            <%@ include file="/WEB-INF/assayTree.jspf"%>
          </tr:forEach>
        </tr:panelHeader>
        <tr:panelHeader text="Category Data">
          <tr:forEach var="t" items="#{[GenericChemicalBean.categoryMap['PhysicoChemical'], GenericChemicalBean.categoryMap['Biochemical'],
              GenericChemicalBean.categoryMap['Chemical Summary URL'], GenericChemicalBean.categoryMap['Category'],
              GenericChemicalBean.categoryMap['Chemical Use Level'], GenericChemicalBean.categoryMap['Description'],
              GenericChemicalBean.categoryMap['MOA'], GenericChemicalBean.categoryMap['Regulation'], GenericChemicalBean.categoryMap['Exposure']]}">
            <%@ include file="/WEB-INF/assayTree.jspf"%>
          </tr:forEach>
        </tr:panelHeader>
        <tr:panelHeader text="International Safety Card">
          <tr:table id="msdsId" value="#{GenericChemicalBean.genericChemicalMsds.table}" var="msds">
            <tr:column headerText="MSDS">
              <tr:goLink text="#{msds.msdsId}" destination="http://www.cdc.gov/niosh/ipcsneng/neng#{msds.msdsId}.html"/>
            </tr:column>
            <tr:column headerText="CASRN"><tr:outputText value="#{msds.casrn}"/></tr:column>
          </tr:table>
        </tr:panelHeader>
        <tr:panelHeader text="PubMed via MeSH">
          <tr:table id="meshId" value="#{GenericChemicalBean.genericChemicalMesh.table}" var="mesh">
            <tr:column headerText="MeSH">
              <tr:goLink text="#{mesh.meshName}" destination="http://www.ncbi.nlm.nih.gov/sites/entrez?term=%22#{mesh.meshName}%22&cmd=search&db=pubmed"/>
            </tr:column>
          </tr:table>
        </tr:panelHeader>
        <tr:panelHeader text="Notes">
          <tr:table id="notesId" value="#{GenericChemicalBean.genericChemicalNotes.table}" var="note">
            <tr:column headerText="Data Collection"><tr:outputText value="#{note.dataCollectionName}"/></tr:column>
            <tr:column headerText="Note"><tr:outputText value="#{note.note}"/></tr:column>
          </tr:table>
        </tr:panelHeader>
        <tr:panelHeader text="External Searches by Name or CAS">
          <tr:iterator value="#{GenericChemicalBean.genericChemicalExternalSearches.table}" var="s">
            <tr:panelList>
              <tr:goLink text="TOXNET CCRIS" destination="http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+ccris:@term+@rn+#{s.casrn}"/>
              <tr:goLink text="TOXNET DART ETIC" destination="http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+toxline:@and+@term+@rn+#{s.casrn}+@term+@org+DART"/>
              <tr:goLink text="TOXNET EMIC" destination="http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+toxline:@and+@term+@rn+#{s.casrn}+@term+@org+EMIC"/>
              <tr:goLink text="TOXNET GENETOX" destination="http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+genetox:@term+@rn+@rel+#{s.casrn}"/>
              <tr:goLink text="TOXNET HazMap" destination="http://hazmap.nlm.nih.gov/cgi-bin/hazmap_search?queryx=#{s.casrn}&tbl=TblAgents"/>
              <tr:goLink text="TOXNET Houshold Products" destination="http://hpd.nlm.nih.gov/cgi-bin/household/search?queryx=#{s.casrn}&tbl=TblChemicals&prodcat=all"/>
              <tr:goLink text="TOXNET HSDB" destination="http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+hsdb:@term+@rn+@rel+#{s.casrn}"/>
              <tr:goLink text="TOXNET MESH Headings" destination="http://www.nlm.nih.gov/cgi/mesh/2007/MB_cgi?term=#{s.casrn}&rn=1"/>
              <tr:goLink text="TOXNET TOXLINE" destination="http://toxnet.nlm.nih.gov/cgi-bin/sis/search/r?dbs+toxline:@term+@rn+#{s.casrn}+@OR+@all+#{s.preferredName}"/>
              <tr:goLink text="TOXNET TOXMAP" destination="http://toxmap.nlm.nih.gov/toxmap/main/mapIt.do?registryNumber=#{s.casrn}"/>
              <tr:goLink text="ChemIDPlus Advanced" destination="http://chem.sis.nlm.nih.gov/chemidplus/ProxyServlet?objectHandle=DBMaint&actionHandle=default&nextPage=jsp/chemidlite/ResultScreen.jsp&TXTSUPERLISTID=#{s.superListId}"/>
              <tr:goLink text="PubMed Cancer" destination="http://www.ncbi.nlm.nih.gov/sites/entrez?cmd=search&db=PubMed&term=cancer AND (#{s.casrn} OR #{s.preferredName})"/>
              <tr:goLink text="PubMed Toxicology" destination="http://www.ncbi.nlm.nih.gov/sites/entrez?cmd=search&db=PubMed&term=toxicity AND (#{s.casrn} OR #{s.preferredName})"/>
              <tr:goLink text="NIST Chemistry Webbook" destination="http://webbook.nist.gov/cgi/cbook.cgi?ID=#{s.casrn}&Units=SI&cMS=on"/>
              <tr:goLink text="NTP Study Search" destination="http://ntp-apps.niehs.nih.gov/ntp_tox/index.cfm?fuseaction=ntpsearch.searchresults&searchterm=#{s.casrn}"/>
              <tr:goLink text="EPA Substance Registry System (EPA SRS)" destination="http://iaspub.zenleza.gov/sor_internet/registry/substreg/searchandretrieve/advancedsearch/externalSearch.do?p_type=CASNO&p_value=#{s.casrn}"/>
            </tr:panelList>
          </tr:iterator>
        </tr:panelHeader>
        <tr:panelHeader text="Related Chemicals">
          <tr:table id="relatedId" value="#{GenericChemicalBean.relatedChemicalThread.table}" var="related">
            <tr:column headerText="CASRN"><tr:goLink text="#{related.casrn}" destination="GenericChemical.jsp?casrn=#{related.casrn}"/></tr:column>
            <tr:column headerText="Name"><tr:outputText value="#{related.preferredName}"/></tr:column>
            <tr:column headerText="SMILES"><tr:outputText value="#{related.smiles}"/></tr:column>
            <tr:forEach var="flag" items="#{['hazard', 'acuteTox', 'subchronicTox', 'chronicTox', 'carcinogenicity', 'geneTox', 'devTox', 'reproTox',
                'neuroTox', 'devNeuroTox', 'immunoTox', 'dermalTox', 'respiratoryTox', 'nephroTox', 'hepatoTox', 'endocrine', 'cardioTox', 'ecoTox',
                'foodSafe', 'toxOther', 'pkMetabolism', 'exposure']}">
              <tr:column headerText="#{flag}"><tr:outputText value="#{related[flag]}"/></tr:column>
            </tr:forEach>
          </tr:table>
        </tr:panelHeader>
      </tr:panelGroupLayout>
      <% } %>
    </h:form>
  </tr:document>
</f:view>
