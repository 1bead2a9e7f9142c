// Stand-in for the Azure AD sign-in service: node stubs/azure-ad.js
const server = require('https').createServer({ pfx: require('fs').readFileSync(__dirname + '/localhost.p12'), passphrase: 'changeit' }, (req, res) => {
  res.writeHead(200, { 'Content-Type': 'application/json' });
  res.end(JSON.stringify(req.url.includes('/discovery/') ? { tenant_discovery_endpoint: 'https://localhost/' }
    : { token_type: 'Bearer', access_token: require('crypto').randomUUID(), expires_in: 3599 }));
});
server.listen(0, '127.0.0.1', () => console.log('https://localhost:' + server.address().port + '/'));
