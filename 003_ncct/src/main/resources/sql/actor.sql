-- Schema of the actor database (actorDataSource), written from the SQL of 003_ncct.
-- generic_chemical_id is a signed INT: the dynamic queries read it as an Integer. Reloading drops the database first.
DROP DATABASE IF EXISTS actor;
CREATE DATABASE actor CHARACTER SET utf8mb4;
USE actor;

CREATE TABLE compound (compound_id BIGINT PRIMARY KEY, formula VARCHAR(100), smiles VARCHAR(1000), inchi VARCHAR(1000),
  mw DOUBLE, molfile TEXT);
CREATE TABLE molfile (molfile_id BIGINT PRIMARY KEY, molfile TEXT);
CREATE TABLE generic_chemical (generic_chemical_id INT PRIMARY KEY, preferred_name VARCHAR(255), casrn VARCHAR(20),
  mesh_desc VARCHAR(1000), compound_id BIGINT);
CREATE TABLE generic_chemical_synonym (generic_chemical_id INT, name VARCHAR(255));
CREATE TABLE generic_chemical_alternate (generic_chemical_id INT, generic_chemical_id2 INT);
CREATE TABLE msds (msds_id VARCHAR(20), casrn VARCHAR(20));

CREATE TABLE data_collection (data_collection_id BIGINT PRIMARY KEY, name VARCHAR(255));
CREATE TABLE substance (substance_id BIGINT PRIMARY KEY, data_collection_id BIGINT);
CREATE TABLE generic_chemical_substance (generic_chemical_id INT, substance_id BIGINT);
CREATE TABLE substance_name (substance_id BIGINT, name VARCHAR(255));
CREATE TABLE substance_note (substance_id BIGINT, note VARCHAR(1000));
CREATE TABLE pubchem_substance_mesh (substance_id BIGINT, mesh_name VARCHAR(255));

CREATE TABLE assay (assay_id BIGINT PRIMARY KEY, name VARCHAR(255), assay_category_id BIGINT);
CREATE TABLE assay_component (assay_component_id BIGINT PRIMARY KEY, assay_id BIGINT, name VARCHAR(255), units VARCHAR(50),
  value_type VARCHAR(20));
CREATE TABLE assay_result (assay_component_id BIGINT, substance_id BIGINT, result_group BIGINT, value_numerical DOUBLE,
  value_string VARCHAR(1000), chemical_id BIGINT, assay_id BIGINT);
CREATE TABLE assay_category_cv (assay_category_cv_id BIGINT PRIMARY KEY, category VARCHAR(255));
CREATE TABLE assay_category (assay_category_id BIGINT PRIMARY KEY, assay_category_cv_id BIGINT, assay_id BIGINT, category VARCHAR(255));
CREATE TABLE phenotype_cv (phenotype_id BIGINT PRIMARY KEY, phenotype VARCHAR(50));
CREATE TABLE assay_phenotype (phenotype_id BIGINT, assay_id BIGINT);
CREATE TABLE generic_chemical_phenotype (generic_chemical_phenotype_id BIGINT PRIMARY KEY, generic_chemical_id INT, phenotype_id BIGINT);
CREATE TABLE generic_chemical_assay_category (generic_chemical_assay_category_id BIGINT PRIMARY KEY, generic_chemical_id INT,
  assay_category_cv_id BIGINT);
CREATE TABLE chemical_generic_chemical (chemical_id BIGINT, generic_chemical_id INT);
