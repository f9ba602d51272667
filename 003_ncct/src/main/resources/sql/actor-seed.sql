-- Seed data of the actor database: the toxref chemicals as generic chemicals with compounds (V2000 molfiles),
-- substances in data collections, synonyms, msds, mesh, notes, assay results for categories and phenotypes, alternates.
USE actor;

INSERT INTO compound VALUES
  (201,'C15H16O2','CC(C)(C1=CC=C(O)C=C1)C1=CC=C(O)C=C1','InChI=1S/C15H16O2/c1-15(2,11-3-7-13(16)8-4-11)12-5-9-14(17)10-6-12/h3-10,16-17H,1-2H3',228.29,
   'Bisphenol A\n  CDK     12122616042D\n\n 17 18  0  0  0  0  0  0  0  0999 V2000\n    2.6101    2.9936    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    2.6027    1.4936    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    3.1088    0.0816    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    1.3000    0.7500    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    1.3000   -0.7500    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    0.0300   -1.5000    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n   -1.3200   -0.7500    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n   -2.6128   -1.5107    0.0000 O   0  0  0  0  0  0  0  0  0  0  0  0\n   -1.3200    0.7500    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    0.0300    1.5000    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    4.0812    1.7468    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    4.5942    3.1563    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    6.0441    3.4267    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    7.0562    2.2602    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    8.5312    2.5329    0.0000 O   0  0  0  0  0  0  0  0  0  0  0  0\n    6.5432    0.8507    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    5.0181    0.6077    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n  1  2  1  0  0  0  0\n  2  3  1  0  0  0  0\n  2  4  1  0  0  0  0\n  4  5  2  0  0  0  0\n  5  6  1  0  0  0  0\n  6  7  2  0  0  0  0\n  7  8  1  0  0  0  0\n  7  9  1  0  0  0  0\n  9 10  2  0  0  0  0\n  4 10  1  0  0  0  0\n  2 11  1  0  0  0  0\n 11 12  2  0  0  0  0\n 12 13  1  0  0  0  0\n 13 14  2  0  0  0  0\n 14 15  1  0  0  0  0\n 14 16  1  0  0  0  0\n 16 17  2  0  0  0  0\n 11 17  1  0  0  0  0\nM  END'),
  (202,'CH2O','C=O','InChI=1S/CH2O/c1-2/h1H2',30.026,
   'Formaldehyde\n  CDK     12122616042D\n\n  2  1  0  0  0  0  0  0  0  0999 V2000\n    0.0000    0.0000    0.0000 C   0  0  0  0  0  0  0  0  0  0  0  0\n    1.5000    0.0000    0.0000 O   0  0  0  0  0  0  0  0  0  0  0  0\n  1  2  2  0  0  0  0\nM  END'),
  (203,'H2O','O','InChI=1S/H2O/h1H2',18.015,
   'Water\n  CDK     12122616042D\n\n  1  0  0  0  0  0  0  0  0  0999 V2000\n    0.0000    0.0000    0.0000 O   0  0  0  0  0  0  0  0  0  0  0  0\nM  END');
INSERT INTO molfile SELECT compound_id, molfile FROM compound;
INSERT INTO generic_chemical VALUES
  (101,'Bisphenol A','80-05-7','A diphenylmethane with two hydroxyphenyl groups, used in polycarbonate plastics and epoxy resins.',201),
  (102,'Formaldehyde','50-00-0','The simplest aldehyde, a gas used in resins and as a disinfectant.',202),
  (103,'Water','7732-18-5','A clear, odorless, tasteless liquid.',203);
INSERT INTO generic_chemical_synonym VALUES (101,'Bisphenol A'), (101,'4,4''-Isopropylidenediphenol'), (101,'BPA'),
  (102,'Formaldehyde'), (102,'Formalin'), (102,'Methanal'), (103,'Water'), (103,'Dihydrogen oxide');
INSERT INTO generic_chemical_alternate VALUES (101,102), (101,103), (102,101);
INSERT INTO msds VALUES ('0634','80-05-7'), ('0275','50-00-0');

INSERT INTO data_collection VALUES (1,'Screening Phase I'), (2,'HPV Challenge');
INSERT INTO substance VALUES (301,1), (302,2), (303,1), (304,2);
INSERT INTO generic_chemical_substance VALUES (101,301), (101,302), (102,303), (103,304);
INSERT INTO substance_name VALUES (301,'Bisphenol A'), (302,'BPA'), (303,'Formaldehyde'), (304,'Water');
INSERT INTO substance_note VALUES (301,'Screened in all Phase I screening assays.'), (303,'Tested as a 37% aqueous solution.');
INSERT INTO pubchem_substance_mesh VALUES (301,'bisphenol A'), (303,'Formaldehyde'), (304,'Water');

INSERT INTO assay_category_cv VALUES (1,'Chemical Property'), (2,'In Vitro Bioactivity'), (3,'Chemical Summary URL'), (4,'Category'),
  (5,'Description'), (6,'MOA'), (7,'Exposure; Production Volume'), (8,'Risk Management'), (9,'Exposure');
INSERT INTO assay VALUES (1,'Physical properties',NULL), (2,'Estrogen receptor agonism',NULL), (3,'Acute oral toxicity',NULL),
  (4,'Production volume',NULL), (5,'Chemical inventory listing',5);
INSERT INTO assay_category VALUES (1,1,1,NULL), (2,6,2,NULL), (3,2,2,NULL), (4,7,4,NULL), (5,8,5,'Regulation');
INSERT INTO assay_component VALUES (11,1,'Water solubility','mg/L','FLOAT'), (12,1,'Melting point','C','FLOAT'),
  (21,2,'AC50','uM','FLOAT'), (22,2,'Activity call',NULL,'CATEGORICAL'), (31,3,'LD50','mg/kg','FLOAT'),
  (32,3,'Study report',NULL,'URL'), (41,4,'Annual volume','lb/yr','INTEGER'), (51,5,'Inventory',NULL,'TEXT');
-- result: component, substance, result group, number, text, chemical, assay
INSERT INTO assay_result VALUES (11,301,1,300,NULL,NULL,NULL), (12,301,1,155,NULL,NULL,NULL),
  (21,301,1,0.58,NULL,NULL,NULL), (22,301,1,NULL,'Active',NULL,NULL),
  (31,301,1,3250,NULL,NULL,NULL), (32,301,1,NULL,'https://example.org/reports/ld50-80-05-7',NULL,NULL), (31,301,2,4100,NULL,NULL,NULL),
  (41,301,1,1000000000,NULL,NULL,NULL), (51,301,1,NULL,'TSCA Inventory',1,5),
  (11,303,1,400000,NULL,NULL,NULL), (22,303,1,NULL,'Inactive',NULL,NULL), (31,303,1,100,NULL,NULL,NULL), (12,304,1,0,NULL,NULL,NULL);
INSERT INTO chemical_generic_chemical VALUES (1,101);

INSERT INTO phenotype_cv VALUES (1,'Hazard'), (2,'AcuteTox'), (3,'SubchronicTox'), (4,'ChronicTox'), (5,'Carcinogenicity'),
  (6,'GeneTox'), (7,'DevTox'), (8,'ReproTox'), (9,'NeuroTox'), (10,'DevNeuroTox'), (11,'ImmunoTox'), (12,'DermalTox'),
  (13,'RespiratoryTox'), (14,'NephroTox'), (15,'HepatoTox'), (16,'Endocrine'), (17,'CardioTox'), (18,'EcoTox'), (19,'FoodSafe'),
  (20,'ToxOther'), (21,'PK/Metabolism');
INSERT INTO assay_phenotype VALUES (1,3), (2,3), (16,2);
INSERT INTO generic_chemical_phenotype VALUES (1,101,1), (2,101,16), (3,102,1), (4,102,5);
INSERT INTO generic_chemical_assay_category VALUES (1,101,9), (2,102,9);
