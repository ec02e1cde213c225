/*
 * 替身：阿里云 OSS 服务（本机无法访问），供 AliyunFOSServiceImpl（aliyun-openservices SDK）使用。
 * 地址为 http://<桶>.<主机名>:<端口>/<对象>（SDK 的写法，主机名如 localhost，桶名须解析到 127.0.0.1）；
 * 对象与其类型保存在本地目录 <目录>/<桶>/ 下。校验 OSS 签名（Authorization 头，
 * 或签名URL的 OSSAccessKeyId/Expires/Signature），支持 PUT（带 x-oss-copy-source 时为复制）、GET、HEAD、DELETE。
 * 用法：node server.js <目录> <端口> <AccessKeyId>:<AccessKeySecret> <桶>...
 */
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const [dir, port, cred, ...buckets] = process.argv.slice(2);
const [keyId, keySecret] = cred.split(':');
buckets.forEach((b) => fs.mkdirSync(path.join(dir, b), { recursive: true }));

// OSS 签名：VERB、Content-MD5、Content-Type、Date（签名URL为 Expires）、x-oss- 头与资源路径
function sign(req, date, resource) {
  const h = req.headers;
  const ossHeaders = Object.keys(h).filter((k) => k.startsWith('x-oss-')).sort()
    .map((k) => k + ':' + h[k] + '\n').join('');
  const text = [req.method, h['content-md5'] || '', h['content-type'] || '', date, ''].join('\n') + ossHeaders + resource;
  return crypto.createHmac('sha1', keySecret).update(text, 'utf8').digest('base64');
}

function fail(req, res, status, code, message) {
  res.writeHead(status, { 'Content-Type': 'application/xml' });
  res.end(req.method === 'HEAD' ? undefined : '<?xml version="1.0" encoding="UTF-8"?>\n<Error><Code>' + code
    + '</Code><Message>' + message + '</Message><RequestId>' + crypto.randomUUID() + '</RequestId><HostId>127.0.0.1</HostId></Error>');
}

// 对象在桶目录下的文件（Key 编码为单个文件名）
function objectFile(bucket, key) {
  return path.join(dir, bucket, encodeURIComponent(key).replace(/\./g, '%2E'));
}

function readMeta(file) {
  return JSON.parse(fs.readFileSync(file + '.meta.json', 'utf8'));
}

function store(file, body, meta) {
  meta.etag = '"' + crypto.createHash('md5').update(body).digest('hex').toUpperCase() + '"';
  meta.lastModified = new Date().toUTCString();
  fs.writeFileSync(file, body);
  fs.writeFileSync(file + '.meta.json', JSON.stringify(meta));
  return meta;
}

http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const url = new URL(req.url, 'http://127.0.0.1');
    // 主机名的第一段为桶名
    const resource = '/' + (req.headers.host || '').split('.')[0] + decodeURIComponent(url.pathname);
    const q = url.searchParams;
    let given;
    let date;
    if (q.has('Signature')) {
      if (q.get('OSSAccessKeyId') !== keyId) return fail(req, res, 403, 'InvalidAccessKeyId', 'The OSS Access Key Id you provided does not exist.');
      if (Number(q.get('Expires')) * 1000 < Date.now()) return fail(req, res, 403, 'AccessDenied', 'Request has expired.');
      given = q.get('Signature');
      date = q.get('Expires');
    } else {
      const auth = /^OSS ([^:]+):(.+)$/.exec(req.headers.authorization || '');
      if (!auth || auth[1] !== keyId) return fail(req, res, 403, 'InvalidAccessKeyId', 'The OSS Access Key Id you provided does not exist.');
      given = auth[2];
      date = req.headers.date || '';
    }
    if (given !== sign(req, date, resource)) return fail(req, res, 403, 'SignatureDoesNotMatch', 'The request signature we calculated does not match.');

    const m = /^\/([^/]+)\/(.+)$/.exec(resource);
    if (!m) return fail(req, res, 400, 'InvalidArgument', 'Only object requests are served.');
    if (!fs.existsSync(path.join(dir, m[1]))) return fail(req, res, 404, 'NoSuchBucket', 'The specified bucket does not exist.');
    const file = objectFile(m[1], m[2]);

    if (req.method === 'PUT') {
      const source = req.headers['x-oss-copy-source'];
      if (source) {
        const s = /^\/([^/]+)\/(.+)$/.exec(decodeURIComponent(source));
        const sourceFile = s && objectFile(s[1], s[2]);
        if (!sourceFile || !fs.existsSync(sourceFile)) return fail(req, res, 404, 'NoSuchKey', 'The specified key does not exist.');
        const meta = store(file, fs.readFileSync(sourceFile), readMeta(sourceFile));
        res.writeHead(200, { 'Content-Type': 'application/xml' });
        return res.end('<?xml version="1.0" encoding="UTF-8"?>\n<CopyObjectResult><ETag>' + meta.etag
          + '</ETag><LastModified>' + new Date().toISOString() + '</LastModified></CopyObjectResult>');
      }
      const meta = store(file, Buffer.concat(chunks), { type: req.headers['content-type'] || 'application/octet-stream' });
      res.writeHead(200, { ETag: meta.etag });
      return res.end();
    }
    if (req.method === 'GET' || req.method === 'HEAD') {
      if (!fs.existsSync(file)) return fail(req, res, 404, 'NoSuchKey', 'The specified key does not exist.');
      const meta = readMeta(file);
      res.writeHead(200, {
        'Content-Type': meta.type,
        'Content-Length': fs.statSync(file).size,
        ETag: meta.etag,
        'Last-Modified': meta.lastModified,
      });
      return res.end(req.method === 'GET' ? fs.readFileSync(file) : undefined);
    }
    if (req.method === 'DELETE') {
      [file, file + '.meta.json'].forEach((f) => fs.existsSync(f) && fs.unlinkSync(f));
      res.writeHead(204);
      return res.end();
    }
    return fail(req, res, 405, 'MethodNotAllowed', 'The specified method is not allowed.');
  });
}).listen(Number(port), '127.0.0.1', () => console.log('OSS stand-in listening on 127.0.0.1:' + port));
