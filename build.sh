#!/bin/bash
# Builds the app and runs its Robolectric test.
set -e
which aapt || { apt-get update && apt-get install -y aapt; }
npm ci
C=node_modules/@capacitor/android/capacitor/src/main L=out/target/dependency
rm -rf out && mkdir -p out/gen/com/getcapacitor/android
echo "<project><modelVersion>4.0.0</modelVersion><groupId>b</groupId><artifactId>b</artifactId><version>1</version><dependencies>$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
    junit junit 4.13.2 jar org.robolectric robolectric 4.18.1 jar org.robolectric android-all 14-robolectric-10818077 jar \
    androidx.appcompat appcompat 1.3.1 aar androidx.webkit webkit 1.4.0 aar androidx.coordinatorlayout coordinatorlayout 1.1.0 aar \
    androidx.lifecycle lifecycle-common 2.3.1 jar org.apache.cordova framework 10.1.1 aar)</dependencies></project>" > out/pom.xml
mvn -q -f out/pom.xml dependency:copy-dependencies
for f in $L/*.aar; do unzip -q $f -d ${f%.aar}; mv ${f%.aar}/classes.jar ${f%.aar}.jar; done
sed -i 's/<id /<item type="id" /' $L/*/res/values/*.xml
aapt package -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $L/android-all-*.jar -S src/main/res -S $C/res $(printf ' -S %s' $L/*/res) -A src/main/assets -A $C/assets -F out/app.apk -J out/gen --custom-package com.getcapacitor.android --extra-packages $(grep -Poh 'package="\K[^"]*' $L/*/AndroidManifest.xml | paste -sd:)
javac -d out -cp "$L/*" $(find src/*/java $C/java out/gen -name '*.java')
java -cp "out:src/test/resources:$L/*" org.junit.runner.JUnitCore com.obsarel.app.MainActivityTest
