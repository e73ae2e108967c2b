set -e
mvn -q test-compile
m=~/.m2/repository
mkdir -p target/res/values
awk 'BEGIN{print "<resources>"} / class [a-z]/{t=$5} / int /{n=$4;if(t=="style")gsub("_",".",n);sub(";","",$6);print "<public type=\""t"\" name=\""n"\" id=\""$6"\"/>"} END{print "</resources>"}' src/main/java/com/drarevia/sailboard/stage/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/res --auto-add-overlay -I $m/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar -F target/app.ap_
# Robolectric needs androidx.test:monitor's classes at run time, and Maven leaves them packed in its AAR
unzip -p $m/androidx/test/monitor/*/monitor-*.aar classes.jar | (cd target/test-classes && jar x)
mvn surefire:test
