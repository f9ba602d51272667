-- Seed data of the toxref database: three chemicals, ten studies with treatment groups and effects that fill
-- the criteria chains study type > species > effect type > target > description for CHR, MGR, DEV and SUB
-- (the developmental mouse study found no effect).
USE toxref;

INSERT INTO lkp_chemical VALUES (1,'80-05-7','Bisphenol A'), (2,'50-00-0','Formaldehyde'), (3,'7732-18-5','Water');
INSERT INTO generic_chemical VALUES (101,'80-05-7'), (102,'50-00-0'), (103,'7732-18-5');
INSERT INTO generic_chemical_synonym VALUES (101,'Bisphenol A'), (101,'4,4''-Isopropylidenediphenol'), (101,'BPA'),
  (102,'Formaldehyde'), (102,'Formalin'), (102,'Methanal'), (103,'Water'), (103,'Dihydrogen oxide');

INSERT INTO grp_studytype VALUES (1,'CHR'), (2,'MGR'), (3,'DEV'), (4,'SUB');
INSERT INTO lkp_oppts_guideline VALUES ('870.4300','Combined chronic toxicity/carcinogenicity'),
  ('870.3800','Reproduction and fertility effects'), ('870.3700','Prenatal developmental toxicity study'),
  ('870.3100','90-Day oral toxicity in rodents');
INSERT INTO grp_studytype_jxn VALUES (1,'870.4300'), (2,'870.3800'), (3,'870.3700'), (4,'870.3100');
INSERT INTO lkp_rtd_data_usability_code VALUES (1,'Acceptable'), (2,'Supplementary');
INSERT INTO lkp_test_animal_species VALUES (1,'rat'), (2,'mouse'), (3,'rabbit');
INSERT INTO lkp_test_animal_strain VALUES (1,'Sprague-Dawley'), (2,'CD-1'), (3,'New Zealand White');
INSERT INTO lkp_dose_administration_route VALUES (1,'Oral','Feed'), (2,'Oral','Gavage'), (3,'Oral','Drinking water');

INSERT INTO tbl_study_general_info VALUES
  (101,1,'870.4300',1,1,1,1,'BPA_CHR_rat_40001001.rtd',40001001,2002,'None',0,'week',104,'week','L-0101',99.5,'2 years','Dietary admixture',1),
  (102,1,'870.4300',1,2,2,1,'BPA_CHR_mouse_40001002.rtd',40001002,2002,'None',0,'week',104,'week','L-0101',99.5,'2 years','Dietary admixture',1),
  (103,1,'870.3800',1,1,1,1,'BPA_MGR_rat_40001003.rtd',40001003,2004,'No historical control data',0,'week',20,'week','L-0102',99.2,'two generations','Premating through lactation',1),
  (104,1,'870.3700',2,3,3,2,'BPA_DEV_rabbit_40001004.rtd',40001004,2005,'Small group sizes',6,'day',18,'day','L-0103',99.0,'gestation days 6-18','Corn oil vehicle',1),
  (105,1,'870.3100',1,1,1,1,'BPA_SUB_rat_40001005.rtd',40001005,2001,'None',0,'day',90,'day','L-0104',99.5,'13 weeks','Dietary admixture',1),
  (201,2,'870.4300',1,1,1,3,'FA_CHR_rat_40002001.rtd',40002001,1999,'None',0,'week',104,'week','F-0201',37.0,'2 years','Given in drinking water',1),
  (202,2,'870.3700',1,1,1,2,'FA_DEV_rat_40002002.rtd',40002002,2000,'None',6,'day',15,'day','F-0202',37.0,'gestation days 6-15','Water vehicle',1),
  (203,2,'870.3100',1,2,2,3,'FA_SUB_mouse_40002003.rtd',40002003,1998,'None',0,'day',90,'day','F-0203',37.0,'13 weeks','Given in drinking water',1),
  (204,2,'870.3700',1,2,2,2,'FA_DEV_mouse_40002004.rtd',40002004,2001,'None',6,'day',15,'day','F-0204',37.0,'gestation days 6-15','Water vehicle',1),
  (301,3,'870.3100',1,1,1,3,'W_SUB_rat_40003001.rtd',40003001,2010,'None',0,'day',90,'day','W-0301',100.0,'13 weeks','Vehicle study',1);

INSERT INTO lkp_test_animal_sex_category VALUES (1,'M'), (2,'F');
INSERT INTO grp_gender VALUES (1,'Male'), (2,'Female');
INSERT INTO grp_gender_jxn VALUES (1,1), (2,2);
INSERT INTO lkp_result_animal_group_category VALUES (1,'P'), (2,'F1');
INSERT INTO lkp_result_animal_group_dose_period_type VALUES (1,'Exposure'), (2,'Gestation');
-- group: id, study, sex, dose period, generation, dose level, dose, unit, duration, unit, animals
INSERT INTO tbl_result_animal_group VALUES
  (1011,101,1,1,1,0,0,'mg/kg/day',104,'week',50), (1012,101,1,1,1,1,50,'mg/kg/day',104,'week',50),
  (1013,101,2,1,1,0,0,'mg/kg/day',104,'week',50), (1014,101,2,1,1,1,50,'mg/kg/day',104,'week',50),
  (1021,102,1,1,1,0,0,'mg/kg/day',104,'week',50), (1022,102,1,1,1,1,100,'mg/kg/day',104,'week',50),
  (1031,103,2,1,1,0,0,'mg/kg/day',20,'week',30), (1032,103,2,1,1,1,20,'mg/kg/day',20,'week',30),
  (1033,103,1,1,2,0,0,'mg/kg/day',20,'week',30), (1034,103,1,1,2,1,20,'mg/kg/day',20,'week',30),
  (1041,104,2,2,1,0,0,'mg/kg/day',13,'day',20), (1042,104,2,2,1,1,100,'mg/kg/day',13,'day',20),
  (1043,104,2,2,2,1,100,'mg/kg/day',13,'day',20),
  (1051,105,1,1,1,0,0,'mg/kg/day',90,'day',10), (1052,105,1,1,1,1,500,'mg/kg/day',90,'day',10),
  (2011,201,1,1,1,0,0,'mg/kg/day',104,'week',70), (2012,201,1,1,1,1,15,'mg/kg/day',104,'week',70),
  (2013,201,2,1,1,1,15,'mg/kg/day',104,'week',70),
  (2021,202,2,2,1,0,0,'mg/kg/day',10,'day',25), (2022,202,2,2,2,1,40,'mg/kg/day',10,'day',25),
  (2031,203,1,1,1,0,0,'mg/kg/day',90,'day',10), (2032,203,2,1,1,1,25,'mg/kg/day',90,'day',10),
  (2041,204,2,2,1,0,0,'mg/kg/day',10,'day',25), (2042,204,2,2,1,1,40,'mg/kg/day',10,'day',25),
  (3011,301,1,1,1,0,0,'mg/kg/day',90,'day',10), (3012,301,1,1,1,1,1000,'mg/kg/day',90,'day',10);

INSERT INTO lkp_study_endpoint_category VALUES (1,'systemic'), (2,'reproductive'), (3,'developmental');
INSERT INTO lkp_result_type VALUES (1,'Systemic'), (2,'Reproductive'), (3,'Developmental');
INSERT INTO lkp_result_target VALUES (1,'Liver'), (2,'Kidney'), (3,'Body Weight'), (4,'Fertility'), (5,'Fetus');
INSERT INTO lkp_result_desc VALUES (1,'Weight'), (2,'Hypertrophy'), (3,'Nephropathy'), (4,'Fertility index'), (5,'Fetal weight');
INSERT INTO lkp_result_direction VALUES (1,'Decrease'), (2,'Increase');
INSERT INTO lkp_result_target_sites VALUES (1,'Liver'), (2,'Kidney'), (3,'Whole body'), (4,'Not specified');
-- effect: id, group, endpoint category, type, target, description, direction, site 1, site 2, text, endpoint flag
INSERT INTO tbl_invivo_result VALUES
  (1,1012,1,1,1,1,2,1,4,'relative liver weight',1), (2,1014,1,1,1,2,2,1,4,'centrilobular',1),
  (3,1014,1,1,3,1,1,3,4,'terminal body weight',1), (4,1022,1,1,2,3,2,2,4,'chronic progressive',1),
  (5,1032,2,2,4,4,1,3,4,'fewer pregnancies',1), (6,1032,1,1,3,1,1,3,4,'maternal body weight',1),
  (7,1034,1,1,3,1,1,3,4,'pup body weight',1), (8,1042,1,1,3,1,1,3,4,'maternal body weight gain',0),
  (9,1043,3,3,5,5,1,3,4,'fetal body weight',1), (10,1052,1,1,1,1,2,1,4,'absolute liver weight',1),
  (11,2012,1,1,1,1,2,1,4,'relative liver weight',1), (12,2013,1,1,1,2,2,1,4,'hepatocellular',1),
  (13,2022,3,3,5,5,1,3,4,'fetal body weight',1), (14,2032,1,1,3,1,1,3,4,'body weight gain',1),
  (15,3012,1,1,3,1,2,3,4,'body weight gain',0),
  -- a result recorded with one target site only
  (16,2013,1,1,1,1,2,1,NULL,'liver weight, females',1);

INSERT INTO toxrefdb_study VALUES
  (1,1,'80-05-7','Bisphenol A',69,101,40001001,2002,'BPA_CHR_rat_40001001.rtd','870.4300','Combined chronic toxicity/carcinogenicity',
   'CHR','GLP','rat','Sprague-Dawley','Dietary admixture','Oral','Feed',0,'week',104,'week','L-0101',99.5,'Registrant',1),
  (2,1,'50-00-0','Formaldehyde',43001,201,40002001,1999,'FA_CHR_rat_40002001.rtd','870.4300','Combined chronic toxicity/carcinogenicity',
   'CHR','GLP','rat','Sprague-Dawley','Given in drinking water','Oral','Drinking water',0,'week',104,'week','F-0201',37.0,'Registrant',1);
INSERT INTO toxrefdb_tg VALUES (1,'80-05-7',101,1011,'P','M','Exposure',0,0,'mg/kg/day',104,'week',50),
  (2,'80-05-7',101,1012,'P','M','Exposure',1,50,'mg/kg/day',104,'week',50),
  (3,'50-00-0',201,2011,'P','M','Exposure',0,0,'mg/kg/day',104,'week',70),
  (4,'50-00-0',201,2012,'P','M','Exposure',1,15,'mg/kg/day',104,'week',70);
INSERT INTO toxrefdb_effect VALUES (1,'80-05-7',101,1012,1,'relative liver weight','Liver','Not specified','diffuse',1,'systemic',1,1,1,2),
  (2,'50-00-0',201,2012,11,'relative liver weight','Liver','Not specified','diffuse',1,'systemic',1,1,1,2);
INSERT INTO toxrefdb_effect_type SELECT study_result_type_id, study_result_type FROM lkp_result_type;
INSERT INTO toxrefdb_effect_target SELECT study_result_target_id, study_result_target FROM lkp_result_target;
INSERT INTO toxrefdb_effect_description SELECT study_result_desc_id, study_result_desc FROM lkp_result_desc;
INSERT INTO toxrefdb_direction SELECT result_direction_id, result_direction FROM lkp_result_direction;

INSERT INTO data_set VALUES
  (1,'Toxicity reference study data','In vivo animal toxicity studies: chronic, multigeneration, developmental and subchronic.','https://example.org/toxref'),
  (2,'Toxicity reference endpoint summaries','Lowest effect levels per chemical, study type and species.','https://example.org/toxref/summaries');
INSERT INTO data_set_download VALUES
  (1,1,'Study data (zip)','All studies, treatment groups and effects as tab-delimited files.','https://example.org/toxref/study_data.zip'),
  (2,1,'Data dictionary','Tables and columns of the study data files.','https://example.org/toxref/dictionary.pdf'),
  (3,2,'Endpoint summaries (csv)','Lowest effect levels per chemical and endpoint.','https://example.org/toxref/endpoints.csv');
INSERT INTO data_set_download_publication VALUES
  (1,1,'A. Author, B. Author','Chronic toxicity profiles of pesticide active ingredients','https://example.org/pub/1','Journal of Example Toxicology','10.0000/example.1'),
  (2,2,'C. Author','Lowest effect levels across study types','https://example.org/pub/2','Example Reports in Toxicology','10.0000/example.2');

INSERT INTO metadata VALUES ('DC.title','Toxicity reference: animal toxicity studies'),
  ('DC.description','Search in vivo toxicity studies by chemical or by endpoint.'), ('DC.subject','toxicology; chemicals; animal studies'),
  ('DC.type','Database'), ('DC.date.modified','2012-03-01'), ('DC.date.created','2009-01-15'), ('DC.date.reviewed','2012-03-01'),
  ('DC.language','EN'), ('DC.creator','Toxicity reference team'), ('keywords','toxicity, chemicals, studies, endpoints');
