-- Schema of the toxref database (toxrefDataSource), written from the SQL of 003_ncct.
-- Columns that a dynamic query returns use only VARCHAR, INT, BIGINT and DOUBLE (DynamicMapper).
-- Reloading drops the database first.
DROP DATABASE IF EXISTS toxref;
CREATE DATABASE toxref CHARACTER SET utf8mb4;
USE toxref;

CREATE TABLE lkp_chemical (toxref_chemical_id INT PRIMARY KEY, chemical_cas_no VARCHAR(20), chemical_name VARCHAR(255));
CREATE TABLE grp_studytype (studytype_group_id INT PRIMARY KEY, studytype_group_name VARCHAR(10));
CREATE TABLE grp_studytype_jxn (studytype_group_id INT, oppts_guideline_no VARCHAR(20));
CREATE TABLE lkp_oppts_guideline (oppts_guideline_no VARCHAR(20) PRIMARY KEY, oppts_guideline_name VARCHAR(255));
CREATE TABLE lkp_rtd_data_usability_code (rtd_data_usability_code INT PRIMARY KEY, rtd_data_uability_code_desc VARCHAR(255));
CREATE TABLE lkp_test_animal_species (test_animal_species_id INT PRIMARY KEY, test_animal_species_short VARCHAR(50));
CREATE TABLE lkp_test_animal_strain (test_animal_strain_id INT PRIMARY KEY, test_animal_strain VARCHAR(100));
CREATE TABLE lkp_dose_administration_route (dose_administration_route_id INT PRIMARY KEY,
  dose_administration_method VARCHAR(100), dose_administration_route VARCHAR(100));
CREATE TABLE tbl_study_general_info (rtd_id INT PRIMARY KEY, toxref_chemical_id INT, study_type_oppts_guideline_no VARCHAR(20),
  rtd_data_usability_code INT, test_animal_species_id INT, test_animal_strain_id INT, dose_administration_route_id INT,
  rtd_filename VARCHAR(255), mrid_no BIGINT, study_review_year INT, study_deficiences VARCHAR(1000),
  dose_duration_start INT, dose_duration_start_unit VARCHAR(20), dose_duration_absolute INT, dose_duration_unit VARCHAR(20),
  test_material_lot_no VARCHAR(50), test_material_purity DOUBLE, dose_duration_relative VARCHAR(255),
  study_general_dose_supplemental_info VARCHAR(1000), data_entry_status_id INT);

CREATE TABLE lkp_test_animal_sex_category (test_animal_sex_category_id INT PRIMARY KEY, test_animal_sex_category_short_name VARCHAR(10));
CREATE TABLE grp_gender (gender_group_id INT PRIMARY KEY, gender_group_name VARCHAR(50));
CREATE TABLE grp_gender_jxn (gender_id INT, gender_group_id INT);
CREATE TABLE lkp_result_animal_group_category (result_animal_group_category_id INT PRIMARY KEY, result_animal_group_category VARCHAR(50));
CREATE TABLE lkp_result_animal_group_dose_period_type (result_animal_group_dose_period_type_id INT PRIMARY KEY,
  result_animal_group_dose_period_type VARCHAR(50));
CREATE TABLE tbl_result_animal_group (result_animal_group_id INT PRIMARY KEY, rtd_id INT, result_animal_group_sex_id INT,
  result_animal_group_dose_period_type_id INT, result_animal_group_category_id INT, dose_level INT,
  result_animal_group_dose DOUBLE, result_animal_group_dose_unit VARCHAR(20),
  result_animal_group_duration DOUBLE, result_animal_group_duration_unit VARCHAR(20), result_animal_group_no INT);

CREATE TABLE lkp_result_type (study_result_type_id INT PRIMARY KEY, study_result_type VARCHAR(100));
CREATE TABLE lkp_result_target (study_result_target_id INT PRIMARY KEY, study_result_target VARCHAR(100));
CREATE TABLE lkp_result_desc (study_result_desc_id INT PRIMARY KEY, study_result_desc VARCHAR(100));
CREATE TABLE lkp_result_direction (result_direction_id INT PRIMARY KEY, result_direction VARCHAR(20));
CREATE TABLE lkp_study_endpoint_category (study_endpoint_category_id INT PRIMARY KEY, study_endpoint_category VARCHAR(50));
CREATE TABLE lkp_result_target_sites (target_site_id INT PRIMARY KEY, target_site_name VARCHAR(100));
CREATE TABLE tbl_invivo_result (result_id INT PRIMARY KEY, result_animal_group_id INT, study_endpoint_category_id INT,
  result_type_id INT, result_target_id INT, result_description_id INT, result_direction_id INT,
  result_site_id1 INT, result_site_id2 INT, result_description_misc VARCHAR(255), result_endpoint_boolean INT);

CREATE TABLE generic_chemical (generic_chemical_id INT PRIMARY KEY, casrn VARCHAR(20));
CREATE TABLE generic_chemical_synonym (generic_chemical_id INT, name VARCHAR(255));

CREATE TABLE data_set (id INT PRIMARY KEY, label VARCHAR(255), description VARCHAR(1000), more_info_url VARCHAR(255));
CREATE TABLE data_set_download (id INT PRIMARY KEY, data_set_id INT, label VARCHAR(255), description VARCHAR(1000), url VARCHAR(255));
CREATE TABLE data_set_download_publication (id INT PRIMARY KEY, data_set_id INT, author VARCHAR(255), title VARCHAR(1000),
  url VARCHAR(255), journal VARCHAR(255), doi VARCHAR(100));
CREATE TABLE metadata (name VARCHAR(50) PRIMARY KEY, value VARCHAR(1000));

-- The older flat tables read by SearchByChemical and GenericChemicalORIG.
CREATE TABLE toxrefdb_study (id INT PRIMARY KEY, study_type_id INT, casrn VARCHAR(20), chemical_name VARCHAR(255), pccode INT,
  study_id INT, mrid BIGINT, year INT, citation VARCHAR(255), guideline_no VARCHAR(20), guideline_name VARCHAR(255),
  study_type VARCHAR(10), compliance VARCHAR(50), species VARCHAR(50), strain VARCHAR(100), comments_animal VARCHAR(1000),
  admin_method VARCHAR(100), admin_route VARCHAR(100), dose_start INT, dose_start_unit VARCHAR(20), dose_end INT,
  dose_end_unit VARCHAR(20), lot_batch VARCHAR(50), purity DOUBLE, source VARCHAR(255), species_id INT);
CREATE TABLE toxrefdb_tg (id INT PRIMARY KEY, casrn VARCHAR(20), study_id INT, tg_id INT, generation VARCHAR(50), gender VARCHAR(10),
  dosing_period VARCHAR(50), dose_level INT, dose DOUBLE, dose_unit VARCHAR(20), duration DOUBLE, duration_unit VARCHAR(20), no_animals INT);
CREATE TABLE toxrefdb_effect (id INT PRIMARY KEY, casrn VARCHAR(20), study_id INT, tg_id INT, effect_id INT, effect_free_text VARCHAR(255),
  site1 VARCHAR(100), site2 VARCHAR(100), focal_diffuse VARCHAR(20), loael INT, endpoint_category VARCHAR(50),
  effect_type_id INT, effect_target_id INT, effect_description_id INT, direction_id INT);
CREATE TABLE toxrefdb_effect_type (id INT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE toxrefdb_effect_target (id INT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE toxrefdb_effect_description (id INT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE toxrefdb_direction (id INT PRIMARY KEY, name VARCHAR(20));
