#!/usr/bin/env python3
# Finds the largest set of files of src/main/java that compile together (Kotlin first, then Java,
# dropping each file with an error until none is left) and writes the others to left-out.txt.
# Run from the project's root after `mvn -q generate-sources` (which unpacks the AARs and makes R):
#   python3 scripts/left-out.py [file of paths to keep out anyway]
import os, re, subprocess, sys, glob, shutil, tempfile
ROOT=os.getcwd(); SRC=ROOT+'/src/main/java'
TMP=tempfile.mkdtemp(prefix='left-out-')
M=os.path.expanduser('~/.m2/repository')
def j(p): return glob.glob(M+'/'+p)[0]
KCP=':'.join([j('org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.10/*.jar'),j('org/jetbrains/kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar'),
  j('org/jetbrains/kotlin/kotlin-script-runtime/2.2.10/*.jar'),j('org/jetbrains/kotlin/kotlin-reflect/1.6.10/*.jar'),
  j('org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.10/*.jar'),j('org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar'),
  j('org/jetbrains/intellij/deps/trove4j/1.0.20200330/*.jar'), j('org/jetbrains/annotations/13.0/*.jar')])
if not os.path.exists(ROOT+'/target/cp.txt'):
    subprocess.run(['mvn','-q','-B','dependency:build-classpath','-Dmdep.outputFile='+ROOT+'/target/cp.txt'],check=True)
# the AARs' own jars, not target/classes, which also holds classes of the project's earlier builds
AARS=sorted(glob.glob(ROOT+'/target/aar-unpacked/*/classes.jar')+glob.glob(ROOT+'/target/aar-unpacked/*/libs/*.jar'))
CP=':'.join(AARS)+':'+open(ROOT+'/target/cp.txt').read().strip()
extra=[ROOT+'/target/generated-sources/r', ROOT+'/stubs/java']
allf=sorted(os.path.relpath(os.path.join(d,f),SRC) for d,_,fs in os.walk(SRC) for f in fs if f.endswith(('.java','.kt')))
forced=set(l.strip() for l in open(sys.argv[1])) if len(sys.argv)>1 else set()
cur=set(allf)-forced
def stage(files):
    d=TMP+'/src'; shutil.rmtree(d,ignore_errors=True); os.makedirs(d)
    for o in ('/kout','/jout'): shutil.rmtree(TMP+o,ignore_errors=True)  # no classes of dropped files
    for f in files:
        os.makedirs(os.path.dirname(os.path.join(d,f)),exist_ok=True); shutil.copy(os.path.join(SRC,f),os.path.join(d,f))
    return d
def extra_files():
    return [os.path.join(dp,f) for e in extra if os.path.isdir(e) for dp,_,fs in os.walk(e) for f in fs if f.endswith(('.java','.kt'))]
it=0
log=open(ROOT+'/target/left-out-errors.txt','w')  # every error seen, by round
while True:
    it+=1
    d=stage(cur)
    kts=[f for f in cur if f.endswith('.kt')]
    bad=set()
    if True:
        r=subprocess.run(['java','-Xmx3g','-cp',KCP,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-cp',CP+':'+j('org/jetbrains/kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar'),'-d',TMP+'/kout','-jvm-target','17','-nowarn','-Xjvm-default=all','-Xnullability-annotations=@android.annotation:warn',d]+extra,capture_output=True,text=True)
        log.write(f'== round {it}, Kotlin\n'+(r.stdout+r.stderr).replace(d+'/',''))
        for m in re.finditer(r'^(\S+\.(?:kt|java)):\d+:\d+: error',r.stdout+r.stderr,re.M):
            p=m.group(1)
            if p.startswith(d): bad.add(os.path.relpath(p,d))
            else: print('ERROR OUTSIDE',p)
        if r.returncode!=0 and not bad: print(r.stdout[-3000:],r.stderr[-3000:]); sys.exit(1)
    if bad:
        print(f'iter {it}: kotlin bad {len(bad)} (kt {sum(1 for b in bad if b.endswith(".kt"))})',flush=True); cur-=bad; continue
    javas=[os.path.join(d,f) for f in cur if f.endswith('.java')]+[f for f in extra_files() if f.endswith('.java')]
    open(TMP+'/jfiles','w').write('\n'.join(javas))
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-cp',TMP+'/kout:'+CP+':'+j('org/projectlombok/lombok/1.18.30/*.jar'),'-processorpath',j('org/projectlombok/lombok/1.18.30/*.jar'),'-d',TMP+'/jout','--release','17','@'+TMP+'/jfiles'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    log.write(f'== round {it}, Java\n'+out.replace(d+'/',''))
    for m in re.finditer(r'^(\S+\.java):\d+: error',out,re.M):
        p=m.group(1)
        if p.startswith(d): bad.add(os.path.relpath(p,d))
        else: print('ERROR OUTSIDE',p)
    if r.returncode!=0 and not bad: print(out[-3000:]); sys.exit(1)
    print(f'iter {it}: java bad {len(bad)} remaining {len(cur)-len(bad)}',flush=True)
    if not bad: break
    cur-=bad
left=sorted(set(allf)-cur)
open(ROOT+'/left-out.txt','w').write(''.join(l+'\n' for l in left))
print('compiles:',len(cur),'left out:',len(left))
shutil.rmtree(TMP,ignore_errors=True)
